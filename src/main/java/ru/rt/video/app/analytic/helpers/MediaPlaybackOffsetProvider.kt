/*
 * Supplies the player's current position for analytics events.
 */
package ru.rt.video.app.analytic.helpers

interface MediaPlaybackOffsetProvider {
    fun getPlaybackOffset() : Long
}

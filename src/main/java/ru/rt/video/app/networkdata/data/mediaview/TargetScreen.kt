/*
 * Wraps a ScreenItem link as a Target whose item is that same link.
 */
package ru.rt.video.app.networkdata.data.mediaview

class TargetScreen(val link: TargetLink.ScreenItem) : Target<TargetLink.ScreenItem>() {
    override val item get() = link
}

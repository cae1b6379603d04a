/*
 * Lists TV watching types; toString returns the Russian title for analytics.
 */
package ru.rt.video.app.analytic.events

enum class AnalyticTvWatchingType(val title: String) {
    ARCHIVE("Архив"),
    LIVE("Эфир"),
    OFFLINE("Записанное");

    override fun toString(): String {
        return this.title
    }
}

/*
 * Lists playback states; toString returns the Russian title used in events.
 */
package ru.rt.video.app.analytic.events

enum class AnalyticVodWatchingStatus(val title: String) {
    WATCHING("Просмотр"),
    PAUSE("Пауза"),
    REWIND("Перемотка");

    override fun toString(): String {
        return this.title
    }
}

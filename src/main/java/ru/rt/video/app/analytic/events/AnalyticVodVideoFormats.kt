/*
 * Lists video formats; toString returns the title, such as 3D or HD.
 */
package ru.rt.video.app.analytic.events

enum class AnalyticVodVideoFormats(val title: String) {
    FORMAT_3D("3D"),
    FORMAT_4K("4K"),
    FORMAT_HD("HD"),
    FORMAT_SD("SD");

    override fun toString(): String {
        return this.title
    }
}

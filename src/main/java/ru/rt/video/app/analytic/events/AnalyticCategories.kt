/*
 * Event categories, each with a Russian display title shared by the group comments in
 * AnalyticActions.
 */
package ru.rt.video.app.analytic.events

enum class AnalyticCategories(val title: String) {
    APP_LIFECYCLE("Жизненный цикл продукта"),
    WATCHING_VOD_CONTENT("Просмотр VoD-контента"),
    WATCHING_TV_CONTENT("Просмотр ТВ-контента"),
    PURCHASE("Покупки")
}

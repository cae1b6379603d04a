/*
 * Analytic event actions, each with a display title. Most of the group comments repeat the Russian
 * names that AnalyticCategories uses as its titles.
 */
package ru.rt.video.app.analytic.events

enum class AnalyticActions(val title: String) {
    // Жизненный цикл продукта
    APP_LIFECYCLE_LAUNCH("Запуск приложения"),
    APP_LIFECYCLE_EXIT("Выход из приложения"),
    APP_LIFECYCLE_GEO("Геолокация устройства"),
    MENU_CLICK("Переход по меню"),

    // Просмотр VoD-контента
    VOD_CONTENT_WATCH_START("Старт просмотра VoD-контента"),
    VOD_CONTENT_WATCH_STOP("Окончание просмотра VoD-контента"),
    VOD_CONTENT_WATCH_STATUS("Статус просмотра VoD-контента"),

    // Просмотр ТВ-контента
    TV_CONTENT_WATCH_START("Старт просмотра ТВ-контента"),
    TV_CONTENT_WATCH_STOP("Окончание просмотра ТВ-контента"),
    TV_CONTENT_WATCH_STATUS("Статус просмотра ТВ-контента"),

    // Геолокация
    GEO_RESTRICTION("Блокировка по местоположению"),

    //Оплата
    PURCHASE_INITIALIZATION("Инициация покупки"),
    PURCHASE_COMPLETION("Завершение покупки"),

    /**
     * These three titles are AppsFlyer event names rather than Russian labels, so purchase
     * completion has a second constant that carries the AppsFlyer name.
     */
    PURCHASE_COMPLETION_APPS_FLYER("af_purchase"),
    COMPLETE_REGISTRATION("af_complete_registration"),
    COMPLETE_LOGIN("af_login")
}

package ru.rt.video.app.analytic.events

/**
 * 1. Пользователь перешел в другое окно, приложение работает в фоновом режиме (background)
 * 2. Пользователь закрыл приложение
 * 3. Приложение закрылось в результате ошибки
 */
enum class AnalyticExitTypes(val description: String) {
    /**
     * These descriptions repeat the numbered list in the comment above, so keep both in step.
     */
    BACKGROUND("Пользователь перешел в другое окно, приложение работает в фоновом режиме"),
    CLOSED("Пользователь закрыл приложение"),
    ERROR("Приложение закрылось в результате ошибки");
}

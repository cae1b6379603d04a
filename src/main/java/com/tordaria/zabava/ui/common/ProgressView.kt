package com.tordaria.zabava.ui.common

/**
 * Интерфейс для показа прогресса во вью
 *
 */
interface ProgressView {
    /**
     * Показать прогресс
     */
    fun showProgress()

    /**
     * Скрыть прогресс
     */
    fun hideProgress()
}

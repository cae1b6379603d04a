package com.tordaria.zabava.ui.common

/**
 * Интерфейс для просмотра(Fragment, Activity) при возникновении ошибки
 */
interface ErrorView {
    /**
     * Показать ошибку
     * @param error ошибками для отображения
     */
    fun showError(error: String)
}

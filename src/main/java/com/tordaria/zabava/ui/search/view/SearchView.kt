package com.tordaria.zabava.ui.search.view

import com.tordaria.zabava.ui.common.ErrorView
import com.tordaria.zabava.ui.common.ProgressView
import ru.rt.video.app.networkdata.data.BaseContentItem

interface SearchView : ErrorView, ProgressView {
    /**
     * Метод показа результатов поиска
     *
     * @param query поисковый запрос
     * @param results список получаемых результатов
     */
    fun showResults(query: String, results: List<BaseContentItem>)

    /**
     * Показ списка рекомендаций
     */
    fun showRecommendations(recommendations: List<BaseContentItem>)

    /**
     * Показ сообщения об отсутствии результатов
     */
    fun showEmptyResults(query: String)
}

/*
 * Handles a successful filter request by updating the presenter's paging flag and sending the
 * chosen filters and the page's items to the view.
 */
package com.tordaria.zabava.ui.mediapositions.presenter

import com.tordaria.zabava.ui.mediaitem.list.MediaPositionFilterDataItem

import io.reactivex.functions.Consumer

import ru.rt.video.app.networkdata.data.MediaPositionsResponse

import timber.log.Timber

class ApplyFilterResultConsumer(private val presenter: MediaPositionListPresenter) : Consumer<Any> {
    override fun accept(t: Any) {
        val mediaPositionResponse = t as MediaPositionsResponse
        // With PAGE_SIZE 30, a page of 30 items allows another page, while a page of 29 or fewer
        // marks the end.
        presenter.canLoadMore = mediaPositionResponse.items.size == MediaPositionListPresenter.PAGE_SIZE
        // The clear-history filter is offered only when the selected history item equals a new
        // wrapper of allItem.
        val isTrackedFilterSelected = presenter.historyFilter.filterData.selectedItem == MediaPositionFilterDataItem(presenter.allItem)
        presenter.view.showFilteredMediaPositions(presenter.getFilters(isTrackedFilterSelected), mediaPositionResponse.items)
        Timber.d("${mediaPositionResponse.totalItems} total items loaded")
    }
}

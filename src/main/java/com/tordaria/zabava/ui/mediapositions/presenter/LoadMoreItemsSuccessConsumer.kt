/*
 * Handles a further page of results by updating the presenter's paging flag and passing the new
 * items to the view's showMediaPositions.
 */
package com.tordaria.zabava.ui.mediapositions.presenter

import io.reactivex.functions.Consumer

import ru.rt.video.app.networkdata.data.MediaPositionsResponse

import timber.log.Timber

class LoadMoreItemsSuccessConsumer(private val presenter: MediaPositionListPresenter) : Consumer<Any> {
    override fun accept(t: Any) {
        val mediaPositionsResponse = t as MediaPositionsResponse

        // A full page of 30 items keeps paging on, while a short page, such as 12 items, makes
        // later loadMoreItems calls return early.
        presenter.canLoadMore = mediaPositionsResponse.items.size == MediaPositionListPresenter.PAGE_SIZE
        presenter.view.showMediaPositions(mediaPositionsResponse.items)
        Timber.d("${mediaPositionsResponse.items.size} more items loaded,can load more: ${presenter.canLoadMore}")
    }

}

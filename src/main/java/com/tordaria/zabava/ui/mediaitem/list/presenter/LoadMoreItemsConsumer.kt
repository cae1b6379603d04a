/*
 * Success handler for a further page load: it shows the received items and allows more paging only
 * when the page came back full.
 */
package com.tordaria.zabava.ui.mediaitem.list.presenter

import io.reactivex.functions.Consumer
import ru.rt.video.app.networkdata.data.MediaItemList
import timber.log.Timber

class LoadMoreItemsConsumer(private val presenter: MediaItemListPresenter) : Consumer<MediaItemList> {

    override fun accept(t: MediaItemList) {
        val mediaItems = t.items
        // 30 is the page size that was requested.
        presenter.canLoadMore = mediaItems.size == 30
        presenter.viewState.showItems(mediaItems)
        Timber.d("${mediaItems.size} more items loaded,can load more: ${presenter.canLoadMore}")
    }
}

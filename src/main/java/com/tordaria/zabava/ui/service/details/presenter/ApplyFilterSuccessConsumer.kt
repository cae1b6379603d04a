/*
 * Success callback for the first page after a filter change: appends the items to the freshly
 * cleared list and logs the counts.
 */
package com.tordaria.zabava.ui.service.details.presenter

import io.reactivex.functions.Consumer
import ru.rt.video.app.networkdata.data.GetServiceItemsResponse
import timber.log.Timber

class ApplyFilterSuccessConsumer(private val presenter: ServiceDetailsPresenter) : Consumer<Any> {

    override fun accept(it: Any?) {
        val (items, totalCount) = it as GetServiceItemsResponse
        // Example: 30 items keeps paging on, while 12 items stops it.
        presenter.canLoadMore = items.size == ServiceDetailsPresenter.MEDIA_ITEM_COUNT
        presenter.viewState.addItemsToCompositionList(items)
        Timber.d("${items.size} items loaded, total $totalCount, can load more: ${presenter.canLoadMore}")
    }

}

/*
 * Success callback for a next-page request: appends the items after those already shown and logs
 * the count.
 */
package com.tordaria.zabava.ui.service.details.presenter

import io.reactivex.functions.Consumer
import ru.rt.video.app.networkdata.data.GetServiceItemsResponse
import timber.log.Timber

class LoadMoreItemsSuccessConsumer(private val presenter: ServiceDetailsPresenter) : Consumer<Any> {

    override fun accept(it: Any?) {
        val (items, _) = it as GetServiceItemsResponse
        // Example: a full page of 30 allows another request, while 29 or fewer ends paging.
        presenter.canLoadMore = items.size == ServiceDetailsPresenter.MEDIA_ITEM_COUNT
        presenter.viewState.addItemsToCompositionList(items)
        Timber.d("${items.size} more items loaded,can load more: ${presenter.canLoadMore}")
    }

}

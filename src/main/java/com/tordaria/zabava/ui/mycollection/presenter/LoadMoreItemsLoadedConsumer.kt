/*
 * Handles a non-empty extra page: a full page of 20 lets paging continue, then the items go to the
 * view.
 */
package com.tordaria.zabava.ui.mycollection.presenter

import io.reactivex.functions.Consumer

class LoadMoreItemsLoadedConsumer(private val presenter: MyCollectionPresenter) : Consumer<List<Any>> {
    override fun accept(items: List<Any>) {
        presenter.canLoadMore = items.size == 20
        presenter.viewState.showItemsLoaded(items)
    }
}

/*
 * Handles a non-empty applyFilter result: paging is allowed only after a full 20-item page, then
 * the items are shown.
 */
package com.tordaria.zabava.ui.mycollection.presenter

import io.reactivex.functions.Consumer

class ApplyFilterLoadResultConsumer (private val presenter: MyCollectionPresenter) : Consumer<List<Any>> {
    override fun accept(items: List<Any>) {
        presenter.canLoadMore = items.size == 20
        presenter.viewState.showLoadResult(items)
    }
}

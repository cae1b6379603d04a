/*
 * Shows the loading state when an extra-page request subscribes; loadMoreItems has already cleared
 * canLoadMore by then.
 */
package com.tordaria.zabava.ui.mycollection.presenter

import io.reactivex.functions.Consumer

class LoadMoreLoadStartedConsumer(private val presenter: MyCollectionPresenter) : Consumer<Unit> {
    override fun accept(t: Unit) {
        presenter.viewState.showLoadStarted()
    }
}

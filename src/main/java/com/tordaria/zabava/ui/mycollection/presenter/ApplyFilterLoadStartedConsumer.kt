/*
 * Runs when an applyFilter reload subscribes: it disables paging until the result arrives and
 * shows the loading state.
 */
package com.tordaria.zabava.ui.mycollection.presenter

import io.reactivex.functions.Consumer

class ApplyFilterLoadStartedConsumer(private val presenter: MyCollectionPresenter) : Consumer<Unit> {
    override fun accept(t: Unit) {
        presenter.canLoadMore = false
        presenter.viewState.showLoadStarted()
    }
}

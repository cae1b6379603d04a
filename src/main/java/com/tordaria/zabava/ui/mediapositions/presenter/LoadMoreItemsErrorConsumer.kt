/*
 * Handles a failed further-page request by logging the value as a Throwable and showing the
 * resolver's message for it, leaving canLoadMore unchanged.
 */
package com.tordaria.zabava.ui.mediapositions.presenter

import io.reactivex.functions.Consumer

import timber.log.Timber

class LoadMoreItemsErrorConsumer(private val presenter: MediaPositionListPresenter) : Consumer<Any> {
    override fun accept(t: Any) {
        val error = t as Throwable

        Timber.d(error, "error loading media positions")
        presenter.view.showMessage(presenter.getErrorMessageResolver().getErrorMessage(error))
    }

}

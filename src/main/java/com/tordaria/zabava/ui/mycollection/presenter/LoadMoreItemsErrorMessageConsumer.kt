/*
 * Handles a failed extra-page request by passing the resolved error message to the view's
 * showLoadMoreError.
 */
package com.tordaria.zabava.ui.mycollection.presenter

import io.reactivex.functions.Consumer

class LoadMoreItemsErrorMessageConsumer(private val presenter: MyCollectionPresenter) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        presenter.viewState.showLoadMoreError(presenter.errorMessageResolver.getErrorMessage(t))
    }
}

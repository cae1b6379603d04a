/*
 * Error handler for a further page load: it logs the failure and shows a message built by the
 * presenter's error resolver.
 */
package com.tordaria.zabava.ui.mediaitem.list.presenter

import io.reactivex.functions.Consumer
import timber.log.Timber

class LoadMoreItemsErrorConsumer(private val presenter: MediaItemListPresenter) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        Timber.d(t, "error loading mediaItems")
        presenter.viewState.showMessage(presenter.errorMessageResolver.getErrorMessage(t))
    }
}

/*
 * Handles a failed deletion by casting the value to Throwable, logging it, and passing the raw
 * error to the view's showError.
 */
package com.tordaria.zabava.ui.mediapositions.presenter

import io.reactivex.functions.Consumer

import timber.log.Timber

class DeleteMediaPositionErrorConsumer(private val presenter: MediaPositionActionsPresenter) : Consumer<Any> {
    override fun accept(t: Any) {
        val error = t as Throwable
        Timber.d(error, "error loading mediaItems")
        presenter.view.showError(error)
    }
}

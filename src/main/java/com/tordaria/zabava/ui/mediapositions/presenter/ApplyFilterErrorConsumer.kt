/*
 * Handles a failed filter request by casting the value to Throwable, logging it, and showing the
 * message the presenter's error resolver builds from it.
 */
package com.tordaria.zabava.ui.mediapositions.presenter

import io.reactivex.functions.Consumer

import timber.log.Timber

class ApplyFilterErrorConsumer(private val presenter: MediaPositionListPresenter) : Consumer<Any> {
    override fun accept(t: Any) {
        val error = t as Throwable
        Timber.d(error, "error loading media positions")
        presenter.view.showMessage(presenter.getErrorMessageResolver().getErrorMessage(error))
    }

}

/*
 * Handles a failed applyFilter reload: it logs the throwable with the resolved message at debug
 * level, then shows the generic error view.
 */
package com.tordaria.zabava.ui.mycollection.presenter

import io.reactivex.functions.Consumer
import timber.log.Timber

class ApplyFilterShowErrorConsumer(private val presenter: MyCollectionPresenter): Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Timber.d(t, presenter.errorMessageResolver.getErrorMessage(t))
        presenter.viewState.showError()
    }
}

/*
 * Handles a failed history clear by logging the value as a Throwable and then calling the view's
 * showError with no argument.
 */
package com.tordaria.zabava.ui.mediapositions.presenter

import io.reactivex.functions.Consumer

import timber.log.Timber

class ClearHistoryErrorConsumer(private val presenter: ClearHistoryPresenter) : Consumer<Any>{
    override fun accept(t: Any) {
        Timber.d(t as Throwable, "error clearing media positions history")
        presenter.view.showError()
    }

}

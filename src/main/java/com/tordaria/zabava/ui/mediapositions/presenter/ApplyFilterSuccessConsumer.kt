/*
 * Runs from doOnSuccess, before the subscriber's result consumer, and tells the view that loading
 * has finished.
 */
package com.tordaria.zabava.ui.mediapositions.presenter

import io.reactivex.functions.Consumer

class ApplyFilterSuccessConsumer(private val presenter: MediaPositionListPresenter) : Consumer<Any> {

    override fun accept(t: Any) {
        val view = presenter.view
        presenter.getFilters(false)
        view.onLoadingFinished()
    }
}

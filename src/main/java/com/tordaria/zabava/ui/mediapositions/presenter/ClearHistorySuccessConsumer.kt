/*
 * Handles a successful history clear by ignoring the emitted value and telling the view that
 * history was cleared.
 */
package com.tordaria.zabava.ui.mediapositions.presenter

import io.reactivex.functions.Consumer

class ClearHistorySuccessConsumer(private val presenter: ClearHistoryPresenter): Consumer<Any> {
    override fun accept(t: Any) {
        presenter.view.showHistoryCleared()
    }

}

/*
 * Error callback for openService. It ignores the thrown value and shows the resolver's generic
 * error message.
 */
package com.tordaria.zabava.ui.purchase.info.presenter

import io.reactivex.functions.Consumer

class OpenServiceErrorConsumer(private val presenter: PurchaseInfoPresenter): Consumer<Any> {

    override fun accept(t: Any) {
        presenter.viewState.showError(presenter.errorMessageResolver.getErrorMessage())
    }

}

/*
 * Logout error handler: it resolves the received throwable to a message and sends it to the view
 * as an error.
 */
package com.tordaria.zabava.ui.logout.presenter

import io.reactivex.functions.Consumer

class LogoutErrorConsumer(val presenter: LogoutConfirmationPresenter) : Consumer<Any> {
    override fun accept(t: Any?) = presenter.viewState.showError(presenter.errorMessageResolver.getErrorMessage(t as Throwable))
}

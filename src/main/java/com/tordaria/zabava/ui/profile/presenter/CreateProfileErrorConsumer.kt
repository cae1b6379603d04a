/*
 * Turns a failed profile creation into an error message on the view, using the presenter's error
 * message resolver.
 */
package com.tordaria.zabava.ui.profile.presenter

import io.reactivex.functions.Consumer

internal class CreateProfileErrorConsumer(
        private val presenter: NewProfilePresenter
) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        presenter.viewState.showError(
                presenter.errorMessageResolver.getErrorMessage(t)
        )
    }
}

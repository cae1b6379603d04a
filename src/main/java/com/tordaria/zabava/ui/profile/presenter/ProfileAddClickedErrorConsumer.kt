/*
 * Turns any error from the add-profile chain into a message through the presenter's resolver and
 * shows it on the view.
 */
package com.tordaria.zabava.ui.profile.presenter

import io.reactivex.functions.Consumer

class ProfileAddClickedErrorConsumer(private val presenter: ProfilesListPresenter) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        presenter.viewState.showError(presenter.errorMessageResolver.getErrorMessage(t))
    }
}

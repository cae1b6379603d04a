/*
 * Shows the resolved error message when the PIN request before editing fails, then logs the
 * throwable with that message at debug level.
 */
package com.tordaria.zabava.ui.profile.presenter

import io.reactivex.functions.Consumer
import timber.log.Timber

internal class ProfileEditErrorConsumer(
        private val presenter: ProfileActionsPresenter
) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        presenter.viewState.showError(presenter.errorMessageResolver.getErrorMessage(t))
        Timber.d(t, presenter.errorMessageResolver.getErrorMessage(t))
    }
}

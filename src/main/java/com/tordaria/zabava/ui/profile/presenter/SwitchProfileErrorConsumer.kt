/*
 * On a failed profile switch, the user sees one fixed problem text, while the resolved message for
 * the actual throwable only goes to the debug log.
 */
package com.tordaria.zabava.ui.profile.presenter

import io.reactivex.functions.Consumer
import ru.rt.video.app.tv1503.R
import timber.log.Timber

internal class SwitchProfileErrorConsumer(
        private val presenter: ProfileActionsPresenter
) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        presenter.viewState.showError(presenter.resourceResolver.getText(R.string.problem_to_switch_profile))
        Timber.d(t, presenter.errorMessageResolver.getErrorMessage(t))
    }
}

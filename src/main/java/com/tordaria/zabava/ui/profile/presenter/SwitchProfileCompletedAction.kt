/*
 * doFinally hook of a profile switch: after success, error or disposal, it shows all actions
 * again.
 */
package com.tordaria.zabava.ui.profile.presenter

import io.reactivex.functions.Action

internal class SwitchProfileCompletedAction(
        private val presenter: ProfileActionsPresenter
) : Action {

    override fun run() {
        presenter.viewState.showAllActions()
    }
}

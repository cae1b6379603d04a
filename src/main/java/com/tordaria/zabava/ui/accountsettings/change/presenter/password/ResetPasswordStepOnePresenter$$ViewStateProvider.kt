/*
 * Supplies Moxy with the view state for ResetPasswordStepOnePresenter, typed as the shared
 * account-settings-change view state.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.password

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.tordaria.zabava.ui.accountsettings.change.view.`AccountSettingsChangeView$$State`

open class `ResetPasswordStepOnePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        // Each call returns a new instance, so no two callers share one.
        return `AccountSettingsChangeView$$State`()
    }
}

/*
 * Supplies a new AccountSettingsChangeView state object as the view state for
 * ChangeEmailStepThreePresenter, through the Moxy ViewStateProvider contract.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.email

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.tordaria.zabava.ui.accountsettings.change.view.`AccountSettingsChangeView$$State`

open class `ChangeEmailStepThreePresenter$$ViewStateProvider` : ViewStateProvider() {
    final override fun getViewState(): MvpViewState<out MvpView> = `AccountSettingsChangeView$$State`()
}

/*
 * Gives the first phone-deletion step its view state: every getViewState call builds a new
 * AccountSettingsChangeView$$State, and the method is final.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.phone

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.tordaria.zabava.ui.accountsettings.change.view.`AccountSettingsChangeView$$State`

open class `DeletePhoneStepOnePresenter$$ViewStateProvider` : ViewStateProvider() {
    final override fun getViewState(): MvpViewState<out MvpView> = `AccountSettingsChangeView$$State`()
}

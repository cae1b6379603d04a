/*
 * Hands Moxy the AccountSettingsChangeView$$State used as the view state of
 * DeleteEmailStepOnePresenter, the same type the email change providers return.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.email

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.tordaria.zabava.ui.accountsettings.change.view.`AccountSettingsChangeView$$State`

open class `DeleteEmailStepOnePresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * A new instance per call; no state object is reused.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `AccountSettingsChangeView$$State`()
}

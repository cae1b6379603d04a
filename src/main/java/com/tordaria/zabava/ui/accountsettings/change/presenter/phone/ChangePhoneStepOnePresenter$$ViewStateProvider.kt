/*
 * Hands Moxy the view state for ChangePhoneStepOnePresenter, an AccountSettingsChangeView$$State
 * that queues view commands and replays them on attach.
 */
package com.tordaria.zabava.ui.accountsettings.change.presenter.phone

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.tordaria.zabava.ui.accountsettings.change.view.`AccountSettingsChangeView$$State`

open class `ChangePhoneStepOnePresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * A newly built state on each call; no instance is reused.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `AccountSettingsChangeView$$State`()
}

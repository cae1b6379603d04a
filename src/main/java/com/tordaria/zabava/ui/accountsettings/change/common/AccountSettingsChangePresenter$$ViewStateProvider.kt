/*
 * Supplies this presenter's Moxy view state by returning a new AccountSettingsChangeView$$State on
 * each call, which records view commands and replays them to attached views.
 */
package com.tordaria.zabava.ui.accountsettings.change.common

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.tordaria.zabava.ui.accountsettings.change.view.`AccountSettingsChangeView$$State`

open class `AccountSettingsChangePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `AccountSettingsChangeView$$State`()
    }
}

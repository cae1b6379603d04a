/*
 * Supplies the settings presenter's Moxy view state; each call to getViewState returns a new
 * SettingsView$$State, which the presenter uses as its viewState.
 */
package com.tordaria.zabava.ui.settings.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.tordaria.zabava.ui.settings.view.`SettingsView$$State`

open class `SettingsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `SettingsView$$State`()
    }
}

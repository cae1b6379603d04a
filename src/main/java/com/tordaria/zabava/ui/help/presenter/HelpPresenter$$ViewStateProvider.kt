package com.tordaria.zabava.ui.help.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.tordaria.zabava.ui.help.view.IHelpViewState

/**
 * Gives Moxy a new IHelpViewState for each presenter instance.
 */
class `HelpPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return IHelpViewState()
    }
}

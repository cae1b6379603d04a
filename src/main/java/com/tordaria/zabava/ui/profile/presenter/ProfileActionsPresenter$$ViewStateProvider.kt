/*
 * Supplies the Moxy view state for the profile actions presenter; each getViewState call returns a
 * new ProfileActionsView state object.
 */
package com.tordaria.zabava.ui.profile.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.tordaria.zabava.ui.profile.view.`ProfileActionsView$$State`

class `ProfileActionsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `ProfileActionsView$$State`()
    }
}

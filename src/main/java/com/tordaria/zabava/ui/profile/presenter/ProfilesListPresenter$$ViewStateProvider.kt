/*
 * Supplies the presenter's view state: each call creates a fresh ProfilesListView$$State, which
 * Moxy uses to hold commands for the attached view.
 */
package com.tordaria.zabava.ui.profile.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.tordaria.zabava.ui.profile.view.`ProfilesListView$$State`

class `ProfilesListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ProfilesListView$$State`()
    }
}

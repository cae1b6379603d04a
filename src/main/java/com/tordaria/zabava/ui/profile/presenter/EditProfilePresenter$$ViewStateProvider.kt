/*
 * Gives Moxy a new EditProfileView$$State on each call; EditProfilePresenter's viewState commands
 * pass through it.
 */
package com.tordaria.zabava.ui.profile.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.tordaria.zabava.ui.profile.view.`EditProfileView$$State`

class `EditProfilePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return `EditProfileView$$State`()
    }
}

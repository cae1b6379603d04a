/*
 * Gives Moxy a new PlayerErrorViewState, the object that records and forwards the commands
 * PlayerErrorPresenter sends to PlayerErrorView.
 */
package com.tordaria.zabava.ui.error.player.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.tordaria.zabava.ui.error.player.view.PlayerErrorViewState

class PlayerErrorPresenterViewStateProvider : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = PlayerErrorViewState()

}

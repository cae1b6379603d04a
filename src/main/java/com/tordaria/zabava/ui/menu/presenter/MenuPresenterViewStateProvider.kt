/*
 * Supplies a new IMenuViewState as the view state, so the menu presenter's commands are queued and
 * replayed to IMenuView instances.
 */
package com.tordaria.zabava.ui.menu.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.tordaria.zabava.ui.menu.view.IMenuViewState

/**
 * Helper for properly providing MenuFragment's MvpViewState
 */
class MenuPresenterViewStateProvider : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return IMenuViewState()
    }
}

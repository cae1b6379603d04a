/*
 * Gives Moxy the view state for SplashPresenter, and getViewState returns a new SplashView$$State
 * instance on every call.
 */
package com.tordaria.zabava.ui.splash.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.tordaria.zabava.ui.splash.view.`SplashView$$State`

class `SplashPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `SplashView$$State`()
    }
}

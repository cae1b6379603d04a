/*
 * Lets Moxy build the view state for ErrorViewPresenter, which queues and replays ErrorView
 * commands.
 */
package com.tordaria.zabava.ui.error.general.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.tordaria.zabava.ui.error.general.view.`ErrorView$$State`

/**
 * Each call returns a new state object.
 */
class `ErrorViewPresenter$$ViewStateProvider` : ViewStateProvider() {

    // it is uses by the Moxy library
    @Suppress("unused")
    override fun getViewState(): MvpViewState<out MvpView> = `ErrorView$$State`()
}

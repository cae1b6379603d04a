/*
 * Gives MediaViewPresenter its view state, a MediaViewView$$State that queues view commands and
 * replays them to attached views.
 */
package com.tordaria.zabava.ui.mediaview.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.tordaria.zabava.ui.mediaview.view.`MediaViewView$$State`

class `MediaViewPresenter$$ViewStateProvider` : ViewStateProvider() {

    /**
     * Each call builds a fresh state object instead of returning a stored one.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `MediaViewView$$State`()
}

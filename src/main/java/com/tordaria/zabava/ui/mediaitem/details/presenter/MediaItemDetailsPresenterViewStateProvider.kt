/*
 * Supplies Moxy with the view state for MediaItemDetailsPresenter, a MediaItemDetailsViewState
 * that records the commands sent to the details view.
 */
package com.tordaria.zabava.ui.mediaitem.details.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.tordaria.zabava.ui.mediaitem.details.view.MediaItemDetailsViewState

class `MediaItemDetailsPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * A new instance on each call; no state is cached between calls.
     */
    override fun getViewState(): MvpViewState<out MvpView> = MediaItemDetailsViewState()
}

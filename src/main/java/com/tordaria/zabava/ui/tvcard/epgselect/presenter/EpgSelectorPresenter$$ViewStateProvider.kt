/*
 * Gives Moxy a fresh EpgSelectorViewState for the EPG selector presenter, so view commands go
 * through that state object.
 */
package com.tordaria.zabava.ui.tvcard.epgselect.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.tordaria.zabava.ui.tvcard.epgselect.view.EpgSelectorViewState

open class `EpgSelectorPresenter$$ViewStateProvider`() : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = EpgSelectorViewState()
}

/*
 * Links DeleteProfilePresenter to its Moxy view state, through which the presenter's viewState
 * calls reach the attached view.
 */
package com.tordaria.zabava.ui.profile.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.tordaria.zabava.ui.profile.view.DeleteProfileViewState

/**
 * Gives Moxy a new DeleteProfileViewState for each presenter instance.
 */
class `DeleteProfilePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return DeleteProfileViewState()
    }
}

/*
 * Gives the MVP library a new IQaViewState to sit between QaPresenter and its views.
 */
package com.tordaria.zabava.ui.qa.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.tordaria.zabava.ui.qa.view.IQaViewState

class QaPresenterViewStateProvider : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = IQaViewState()
}

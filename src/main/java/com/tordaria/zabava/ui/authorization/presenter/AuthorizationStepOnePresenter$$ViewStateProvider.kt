/*
 * Provides the view state for AuthorizationStepOnePresenter: an AuthorizationStepOneView$$State
 * that records view commands and replays them to attached views.
 */
package com.tordaria.zabava.ui.authorization.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.tordaria.zabava.ui.authorization.view.`AuthorizationStepOneView$$State`

open class `AuthorizationStepOnePresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * A new instance on every call, with nothing kept between calls.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `AuthorizationStepOneView$$State`()
}

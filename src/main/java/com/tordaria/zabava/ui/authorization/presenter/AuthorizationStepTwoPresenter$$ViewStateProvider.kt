/*
 * Gives Moxy the view state of AuthorizationStepTwoPresenter, an AuthorizationStepTwoView$$State
 * distinct from the first authorization step's type.
 */
package com.tordaria.zabava.ui.authorization.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.tordaria.zabava.ui.authorization.view.`AuthorizationStepTwoView$$State`

open class `AuthorizationStepTwoPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a freshly built state object.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `AuthorizationStepTwoView$$State`()
}

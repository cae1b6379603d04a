/*
 * Gives Moxy a new ITermsViewState each time it asks for the view state that TermsPresenter's
 * commands go through.
 */
package com.tordaria.zabava.ui.settings.agreement.presenter

import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.tordaria.zabava.ui.settings.agreement.view.ITermsViewState

open class TermsPresenterViewStateProvider : ViewStateProvider() {
    override fun getViewState(): MvpViewState<*> {
        return ITermsViewState()
    }
}

/*
 * Gives Moxy a new ServiceListView$$State, which then holds the queued view commands of the
 * ServiceListPresenter it serves.
 */
package com.tordaria.zabava.ui.service.list.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.tordaria.zabava.ui.service.list.view.`ServiceListView$$State`

open class `ServiceListPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `ServiceListView$$State`()
    }
}

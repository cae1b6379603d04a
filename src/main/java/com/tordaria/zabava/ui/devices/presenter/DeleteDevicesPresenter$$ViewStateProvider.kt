/*
 * Supplies the view state for DeleteDevicesPresenter: each getViewState call builds a new
 * IDeleteDeviceView$$State, which Moxy uses to hold commands for the view.
 */
package com.tordaria.zabava.ui.devices.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.tordaria.zabava.ui.devices.view.`IDeleteDeviceView$$State`

open class `DeleteDevicesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `IDeleteDeviceView$$State`()
}

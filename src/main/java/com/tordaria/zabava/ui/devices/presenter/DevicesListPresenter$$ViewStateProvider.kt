/*
 * Provides DevicesListPresenter's view state, an IDevicesListView$$State that queues commands and
 * replays them to the device list view.
 */
package com.tordaria.zabava.ui.devices.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.tordaria.zabava.ui.devices.view.`IDevicesListView$$State`

open class `DevicesListPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Returns a fresh instance per call, so no command history is shared.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `IDevicesListView$$State`()
}

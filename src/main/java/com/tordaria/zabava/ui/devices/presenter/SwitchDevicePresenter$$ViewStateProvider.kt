/*
 * Hands Moxy the view state for SwitchDevicePresenter, an ISwitchDevicesView$$State recording
 * commands sent to the view.
 */
package com.tordaria.zabava.ui.devices.presenter

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.ViewStateProvider
import com.arellomobile.mvp.viewstate.MvpViewState
import com.tordaria.zabava.ui.devices.view.`ISwitchDevicesView$$State`

open class `SwitchDevicePresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Every call constructs its own state rather than returning a cached one.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `ISwitchDevicesView$$State`()
}

/*
 * Contract for the switch-device screen: progress, navigation and two error channels, a toast and
 * a full error.
 */
package com.tordaria.zabava.ui.devices.view

import com.tordaria.zabava.ui.common.moxy.leanback.MvpProgressView
import com.tordaria.zabava.ui.common.moxy.leanback.NavigableView

interface ISwitchDevicesView : MvpProgressView, NavigableView {

    fun showErrorToast(message: String)
    fun showError(message: String)
}

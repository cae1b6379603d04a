/*
 * Contract for a devices list screen: besides progress and navigation, it renders device actions,
 * reports a deleted item by name and shows errors.
 */
package com.tordaria.zabava.ui.devices.view

import com.tordaria.zabava.ui.common.moxy.leanback.MvpProgressView
import com.tordaria.zabava.ui.common.moxy.leanback.NavigableView
import com.tordaria.zabava.ui.devices.DeviceAction

interface IDevicesListView : MvpProgressView, NavigableView {

    fun showDevices(list: List<DeviceAction>)
    fun notifyItemDeleted(itemName: String)
    fun showError(errorMessage: String)
}

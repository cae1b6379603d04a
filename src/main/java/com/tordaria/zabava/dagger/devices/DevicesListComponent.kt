/*
 * Declares inject overloads for the device list fragment and for the guided steps that switch or
 * delete a device; each call resolves by fragment type.
 */
package com.tordaria.zabava.dagger.devices

import com.tordaria.zabava.ui.devices.view.DeleteDeviceGuidedStepFragment
import com.tordaria.zabava.ui.devices.view.DevicesListFragment
import com.tordaria.zabava.ui.devices.view.SwitchDeviceGuidedStepFragment

interface DevicesListComponent {
    fun inject(devicesListFragment: DevicesListFragment)
    fun inject(switchDeviceGuidedStepFragment: SwitchDeviceGuidedStepFragment)
    fun inject(deleteDeviceGuidedStepFragment: DeleteDeviceGuidedStepFragment)
}

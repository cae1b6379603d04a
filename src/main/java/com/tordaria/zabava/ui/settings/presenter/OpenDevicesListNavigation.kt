/*
 * Navigation step that creates the devices list intent from the router's context and starts it
 * through the router.
 */
package com.tordaria.zabava.ui.settings.presenter

import com.tordaria.zabava.ui.devices.DevicesListActivity
import com.tordaria.zabava.utils.Router

object OpenDevicesListNavigation : (Router) -> Unit{

    override fun invoke(router : Router) {
        router.startIntent(DevicesListActivity.createIntent(router.context))
    }
}

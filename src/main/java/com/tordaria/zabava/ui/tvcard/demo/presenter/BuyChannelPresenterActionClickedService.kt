/*
 * Opens the held service's details on the Router it is invoked with, for action id 4.
 */
package com.tordaria.zabava.ui.tvcard.demo.presenter

import com.tordaria.zabava.utils.Router
import ru.rt.video.app.networkdata.data.Service

class BuyChannelPresenterActionClickedService(
    val service: Service
) : (Router) -> Unit {
  override fun invoke(router: Router) {
    router.openServiceDetails(service)
  }
}

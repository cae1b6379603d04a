/*
 * Opens the purchase options for a channel on the given Router, passing the channel cast to
 * PurchaseParam, so the channel must be one.
 */
package com.tordaria.zabava.ui.tvcard.demo.presenter

import com.tordaria.zabava.utils.Router
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.PurchaseParam

class OpenPurchaseVariantsNavigation(
    val channel: Channel
) : (Router) -> Unit {
  override fun invoke(router: Router) {
    router.openPurchaseOptions(channel as PurchaseParam)
  }
}

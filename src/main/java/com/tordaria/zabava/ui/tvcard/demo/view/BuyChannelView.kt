/*
 * Callbacks the buy-channel presenter uses to drive its screen: service card, progress, selector
 * and purchase screen.
 */
package com.tordaria.zabava.ui.tvcard.demo.view

import com.tordaria.zabava.ui.common.moxy.leanback.NavigableView
import ru.rt.video.app.networkdata.data.Service

interface BuyChannelView : NavigableView {
    fun showServiceCard(service: Service)
    fun openPurchaseScreen()
    fun showProgress()
    fun hideProgress()
    fun showChannelSelector()
}

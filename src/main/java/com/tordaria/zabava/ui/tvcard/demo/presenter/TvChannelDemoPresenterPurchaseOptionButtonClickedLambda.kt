/*
 * Navigation action passed to the view's navigate that opens the router's purchase-option list for
 * the given channel.
 */
package com.tordaria.zabava.ui.tvcard.demo.presenter

import com.tordaria.zabava.utils.Router

import ru.rt.video.app.networkdata.data.Channel

class TvChannelDemoPresenterPurchaseOptionButtonClickedLambda(private val channel: Channel) : Function1<Router, Unit> {
    override fun invoke(router: Router) {
        router.openPurchaseOptions(channel)
    }
}

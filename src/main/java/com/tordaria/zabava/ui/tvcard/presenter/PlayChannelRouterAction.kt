/*
 * Navigation step that opens the given channel through the router's default channel opening; it is
 * used for blocked channels.
 */
package com.tordaria.zabava.ui.tvcard.presenter

import com.tordaria.zabava.utils.Router
import kotlin.Unit
import ru.rt.video.app.networkdata.data.Channel

class PlayChannelRouterAction(private val channel: Channel) : (Router) -> Unit {
    override fun invoke(router: Router) {
        router.openChannelDefault(channel)
    }
}

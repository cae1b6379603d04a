/*
 * A navigation action that, given a Router, opens the stored channel with openChannelDefault.
 */
package com.tordaria.zabava.ui.mediaview.presenter

import com.tordaria.zabava.utils.Router
import ru.rt.video.app.networkdata.data.Channel

class OpenChannelNavigation(private val channel: Channel) : Function1<Router, Unit> {

    override fun invoke(router: Router) {
        router.openChannelDefault(channel)
    }
}

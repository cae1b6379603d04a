/*
 * Builds navigation that opens the channel at the current programme. channel and epg are read when
 * it runs.
 */
package com.tordaria.zabava.ui.epg.details.presenter

import com.tordaria.zabava.utils.Router

internal fun EpgDetailsPresenter.OpenChannelWithEpgNavigation(): (Router) -> Unit {
    return { router: Router ->
            router.openChannelWithEpgDefault(epg, channel)
        }

}

/*
 * Builds navigation to the channel's purchase options.
 */
package com.tordaria.zabava.ui.epg.details.presenter

import com.tordaria.zabava.utils.Router
import ru.rt.video.app.networkdata.data.PurchaseParam

internal fun EpgDetailsPresenter.OpenPurchaseOptionsNavigation(): (Router) -> Unit {
    return { router: Router ->
            router.openPurchaseOptions(channel as PurchaseParam)
        }

}

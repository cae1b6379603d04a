/*
 * Router step that opens details for the service captured at construction, when invoked.
 */
package com.tordaria.zabava.ui.mediaitem.purchases.presenter

import com.tordaria.zabava.utils.Router
import ru.rt.video.app.networkdata.data.Service

class CompositionServiceAction(private val service: Service) : Function1<Router, Unit> {

    override fun invoke(router: Router) {
        router.openServiceDetails(service)
    }
}

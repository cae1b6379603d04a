/*
 * Success handler for the service lookup: it wraps the loaded service in a
 * CompositionServiceAction and hands it to the view's navigate.
 */
package com.tordaria.zabava.ui.mediaitem.purchases.presenter

import io.reactivex.functions.Consumer
import ru.rt.video.app.networkdata.data.Service

class CompositionServiceConsumer(private val presenter: PurchasePresenter) : Consumer<Service> {

    @Throws(Exception::class)
    override fun accept(service: Service) {
        presenter.viewState.navigate(CompositionServiceAction(service))
    }
}

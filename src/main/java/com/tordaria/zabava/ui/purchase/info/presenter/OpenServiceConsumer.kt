/*
 * Success callback for PurchaseInfoPresenter.openService. It casts the emitted value to Service
 * and asks the view to open that service's details screen.
 */
package com.tordaria.zabava.ui.purchase.info.presenter

import io.reactivex.functions.Consumer

import ru.rt.video.app.networkdata.data.Service

class OpenServiceConsumer(
        private val presenter: PurchaseInfoPresenter
) : Consumer<Any> {

    override fun accept(t: Any) {
        (t as Service).let {
            presenter.viewState.navigate { openServiceDetails(t) }
        }
    }

}

/*
 * Ignores the received value; for its stored option, calls the handler's billing interactor to
 * record the purchase, then notify success.
 */
package com.tordaria.zabava.push.internal

import io.reactivex.functions.Consumer

import ru.rt.video.app.networkdata.data.PurchaseOption

internal class PurchaseEventConsumer(
    private val handler: PushEventHandler,
    private val option: PurchaseOption
) : Consumer<Any> {
    override fun accept(t: Any) {
        handler.billingInteractor.onContentPurchased(option)
        handler.billingInteractor.notifyPurchaseSuccess(option)
    }
}

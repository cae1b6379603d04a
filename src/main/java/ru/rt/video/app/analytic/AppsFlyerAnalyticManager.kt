/*
 * Sends purchase analytics through a dedicated sender. sendPurchaseEvent builds the event Single
 * with createAppsFlyerPurchaseEvent. sendEvent flat-maps it into the sender's Completable on the
 * injected schedulers and subscribes without handlers, so the call returns immediately.
 */
package ru.rt.video.app.analytic

import io.reactivex.Single

import ru.rt.video.app.analytic.events.AnalyticActions
import ru.rt.video.app.analytic.events.AnalyticEvent
import ru.rt.video.app.analytic.events.AnalyticEventHelper
import ru.rt.video.app.analytic.events.PurchaseEvent
import ru.rt.video.app.analytic.senders.AnalyticEventsSender
import ru.rt.video.app.utils.rx.applySchedulers
import ru.rt.video.app.utils.rx.RxSchedulersAbs

class AppsFlyerAnalyticManager(
        private val eventsSender: AnalyticEventsSender,
        private val rxSchedulersAbs: RxSchedulersAbs,
        val analyticEventHelper: AnalyticEventHelper
) {

    /**
     * This is the same fire-and-forget pipeline as AnalyticManager.sendEvent: the Disposable is
     * discarded and errors reach RxJava's global handler.
     */
    fun sendEvent(single: Single<AnalyticEvent>) {
        single
                .flatMapCompletable(eventsSender::send)
                .applySchedulers(rxSchedulersAbs)
                .subscribe()
    }

    fun sendPurchaseEvent(action: AnalyticActions, event: PurchaseEvent) {
        sendEvent(analyticEventHelper.createAppsFlyerPurchaseEvent(action, event))
    }
}

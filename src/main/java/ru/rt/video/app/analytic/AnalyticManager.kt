/*
 * Turns app launch and exit, menu clicks, content and purchase actions into analytics events and
 * sends them. Each send method asks AnalyticEventHelper for a Single of the event and passes it to
 * sendEvent. sendEvent flat-maps the event into the sender's Completable, applies the injected
 * schedulers and subscribes without handlers. As a result, every call returns at once and the
 * caller never sees the outcome.
 */
package ru.rt.video.app.analytic

import io.reactivex.Single

import ru.rt.video.app.analytic.events.AnalyticActions
import ru.rt.video.app.analytic.events.AnalyticEvent
import ru.rt.video.app.analytic.events.AnalyticEventHelper
import ru.rt.video.app.analytic.events.AnalyticExitTypes
import ru.rt.video.app.analytic.events.AnalyticLaunchTypes
import ru.rt.video.app.analytic.events.PurchaseEvent
import ru.rt.video.app.analytic.events.TvContentEvent
import ru.rt.video.app.analytic.events.VodContentEvent
import ru.rt.video.app.analytic.prefs.IAnalyticPrefs
import ru.rt.video.app.analytic.senders.AnalyticEventsSender
import ru.rt.video.app.utils.rx.applySchedulers
import ru.rt.video.app.utils.rx.RxSchedulersAbs

class AnalyticManager(
        private val analyticEventsSender: AnalyticEventsSender,
        val analyticEventHelper: AnalyticEventHelper,
        val corePreferences: IAnalyticPrefs,
        private val rxSchedulersAbs: RxSchedulersAbs
) {

    fun resetSession() {
    }

    fun sendVodContentEvent(action: AnalyticActions, event: VodContentEvent) {
        sendEvent(analyticEventHelper.createVodContentEvent(action, event))
    }

    fun sendTvContentEvent(action: AnalyticActions, event: TvContentEvent) {
        sendEvent(analyticEventHelper.createTvContentStartStopEvent(action, event))
    }

    fun sendLaunchEvent(type: AnalyticLaunchTypes) {
        sendEvent(analyticEventHelper.createAppStartedEvent(type))
    }

    fun sendExitEvent(type: AnalyticExitTypes) {
        sendEvent(analyticEventHelper.createAppClosedEvent(type))
    }

    fun sendMenuClick(title: String) {
        sendEvent(analyticEventHelper.createMenuClickEvent(title))
    }

    fun sendPurchaseEvent(action: AnalyticActions, event: PurchaseEvent) {
        sendEvent(analyticEventHelper.createPurchaseEvent(action, event))
    }

    /**
     * Nothing is sent until the helper's Single emits. The Disposable from subscribe is dropped,
     * so a send in flight cannot be cancelled. Because no onError is given, a failure in the
     * helper or the sender goes to RxJava's global error handler.
     */
    fun sendEvent(single: Single<AnalyticEvent>) {
        single
                .flatMapCompletable(analyticEventsSender::send)
                .applySchedulers(rxSchedulersAbs)
                .subscribe()
    }


    fun clearSession() {

    }
}

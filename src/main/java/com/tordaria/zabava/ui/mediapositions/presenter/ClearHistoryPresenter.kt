/*
 * Clears stored media positions on request. clearHistory subscribes to the interactor's clear call
 * on the configured schedulers and passes the outcome to one success consumer and one error
 * consumer, each of which reports to this presenter's view.
 */
package com.tordaria.zabava.ui.mediapositions.presenter

import ru.rt.video.app.utils.rx.applySchedulers
import com.tordaria.zabava.interactors.mediapositions.MediaPositionInteractor
import com.tordaria.zabava.ui.common.BaseRxPresenter
import com.tordaria.zabava.ui.mediapositions.view.ClearHistoryView

import ru.rt.video.app.utils.rx.RxSchedulersAbs

/**
 * The success and error consumers reach the view through the base class's view.
 */
class ClearHistoryPresenter(
        val mediaPositionInteractor: MediaPositionInteractor,
        val schedulers: RxSchedulersAbs)
    : BaseRxPresenter<ClearHistoryView>() {

    /**
     * Each call starts a new subscription and hands it to track().
     */
    fun clearHistory() {
        mediaPositionInteractor.clearMediaPositions()
                .applySchedulers(schedulers)
                .subscribe(ClearHistorySuccessConsumer(this), ClearHistoryErrorConsumer(this))
                .track()
    }
}

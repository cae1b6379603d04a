/*
 * Deletes one media position on request. deleteMediaPosition subscribes to mediaItemInteractor's
 * delete call on the configured schedulers and passes the result to a success consumer or an error
 * consumer, each of which reports to this presenter's view.
 */
package com.tordaria.zabava.ui.mediapositions.presenter

import ru.rt.video.app.utils.rx.applySchedulers
import ru.rt.video.app.networkdata.data.MediaPosition
import com.tordaria.zabava.interactors.mediapositions.MediaPositionInteractor
import com.tordaria.zabava.ui.common.BaseRxPresenter
import com.tordaria.zabava.ui.mediapositions.view.MediaPositionActionsView

import ru.rt.video.app.utils.rx.RxSchedulersAbs

/**
 * The delete consumers report their outcome through the base class's view.
 */
class MediaPositionActionsPresenter(
        val mediaItemInteractor: MediaPositionInteractor,
        val schedulers: RxSchedulersAbs)
    : BaseRxPresenter<MediaPositionActionsView>() {

    /**
     * Each call starts its own subscription, so several deletions can be in flight at the same
     * time.
     */
    fun deleteMediaPosition(mediaPosition: MediaPosition) {
        mediaItemInteractor.deleteMediaPosition(mediaPosition)
                .applySchedulers(schedulers)
                .subscribe(DeleteMediaPositionSuccessConsumer(this), DeleteMediaPositionErrorConsumer(this))
                .track()
    }
}

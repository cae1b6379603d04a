package com.tordaria.zabava.ui.mediapositions.presenter

import com.tordaria.zabava.interactors.mediapositions.MediaPositionInteractor
import com.tordaria.zabava.ui.common.BaseRxPresenter
import com.tordaria.zabava.ui.mediapositions.view.MediaPositionActionsView

import ru.rt.video.app.utils.rx.RxSchedulersAbs

/**
 * The delete consumers report their outcome to the view through getView(), which returns
 * viewState.
 */
class MediaPositionActionsPresenter(
        val mediaItemInteractor: MediaPositionInteractor,
        val schedulers: RxSchedulersAbs)
    : BaseRxPresenter<MediaPositionActionsView>() {

    fun getView(): MediaPositionActionsView = viewState
}

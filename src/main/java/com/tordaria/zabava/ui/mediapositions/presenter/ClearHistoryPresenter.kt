package com.tordaria.zabava.ui.mediapositions.presenter

import com.tordaria.zabava.interactors.mediapositions.MediaPositionInteractor
import com.tordaria.zabava.ui.common.BaseRxPresenter
import com.tordaria.zabava.ui.mediapositions.view.ClearHistoryView

import ru.rt.video.app.utils.rx.RxSchedulersAbs

/**
 * The success and error consumers reach the view through getView(), which returns viewState.
 */
class ClearHistoryPresenter(
        val mediaPositionInteractor: MediaPositionInteractor,
        val schedulers: RxSchedulersAbs)
    : BaseRxPresenter<ClearHistoryView>() {

    fun getView(): ClearHistoryView = viewState
}

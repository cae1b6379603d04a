/*
 * Dagger module whose one static provider builds a ChannelSwitcherPresenter from a TvInteractor
 * and the Rx schedulers.
 */
package com.tordaria.zabava.dagger.tv

import com.tordaria.zabava.interactors.tv.TvInteractor
import com.tordaria.zabava.ui.tvcard.presenter.ChannelSwitcherPresenter

import dagger.Module
import dagger.Provides

import ru.rt.video.app.utils.rx.RxSchedulersAbs

@Module
object ChannelSwitcherModule {

    /**
     * No scope annotation, so each request yields a new presenter.
     */
    @Provides
    @JvmStatic
    fun createChannelSwitcherPresenter(
        tvInteractor: TvInteractor,
        rxSchedulersAbs: RxSchedulersAbs
    ): ChannelSwitcherPresenter {
        return ChannelSwitcherPresenter(tvInteractor, rxSchedulersAbs)
    }
}

package com.tordaria.zabava.ui.epg.tvguide.presenter

import io.reactivex.functions.Consumer
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.EpgData
import ru.rt.video.app.utils.Optional
import timber.log.Timber

/**
 * The programmes of the channel whose list was opened (EpgFragmentFocusedViewChangedListener).
 */
class ChannelEpgsSuccessConsumer(private val presenter: EpgPresenter, private val channel: Channel) : Consumer<List<EpgData>> {
    override fun accept(epgs: List<EpgData>) = presenter.viewState.showEpgsForChannel(channel, epgs)
}

class ChannelEpgsErrorConsumer(private val presenter: EpgPresenter) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Timber.e(error)
        presenter.viewState.showError(presenter.errorMessageResolver.getErrorMessage(error))
    }
}

// The three callbacks of CurrentEpgLoadHandler's request for a channel row's current programme.

/**
 * The channel may be requested again once its answer came.
 */
class LoadCurrentEpgForChannelIfNeed1(private val presenter: EpgPresenter, private val channel: Channel) : Consumer<Optional<Epg>> {
    override fun accept(epg: Optional<Epg>) {
        presenter.loadingChannelIds.remove(channel.id)
    }
}

/**
 * A channel with a programme on air shows it on its row; with none the row keeps what it has.
 */
class LoadCurrentEpgForChannelIfNeed2(private val presenter: EpgPresenter, private val channel: Channel) : Consumer<Optional<Epg>> {
    override fun accept(epg: Optional<Epg>) {
        val currentEpg = epg.get() ?: return
        presenter.viewState.updateCurrentEpgForChannel(channel, presenter.createEpgData(currentEpg))
    }
}

object LoadCurrentEpgForChannelIfNeed3 : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Timber.d(error, "problem to load current epg")
    }
}

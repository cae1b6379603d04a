/*
 * Callback used when a view attaches with a programme already set; it repaints metadata from the
 * presenter's current channel and programme plus the given genre.
 */
package com.tordaria.zabava.ui.tvcard.presenter

import ru.rt.video.app.networkdata.data.EpgGenre
import kotlin.Unit

class AttachViewGenreHandler(private val presenter: TvChannelPresenter) : (EpgGenre?) -> Unit {
    override fun invoke(genre: EpgGenre?) {
        presenter.viewState.updateMetaData(presenter.currentChannel, presenter.currentEpg, genre)
    }
}

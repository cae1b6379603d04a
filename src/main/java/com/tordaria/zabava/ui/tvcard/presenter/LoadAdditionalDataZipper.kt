/*
 * Zip function that joins the four loads for a programme into one AdditionalData: its programme
 * block, genre, saved position and PIN result.
 */
package com.tordaria.zabava.ui.tvcard.presenter

import com.tordaria.zabava.ui.tvcard.presenter.TvChannelPresenter.AdditionalData
import io.reactivex.functions.Function4
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.EpgGenre
import ru.rt.video.app.networkdata.data.MediaPosition
import ru.rt.video.app.utils.Optional

object LoadAdditionalDataZipper : Function4<List<Epg>, EpgGenre, Optional<MediaPosition>, Boolean, AdditionalData> {
    override fun apply(epgBlock: List<Epg>, genre: EpgGenre, mediaPositionOptional: Optional<MediaPosition>, isPinCodeValid: Boolean): AdditionalData {

        // EpgGenre.NONE, the mapper's no-match value, becomes null here, so later code sees a
        // missing genre as null.
        return AdditionalData(epgBlock, if (genre == EpgGenre.NONE) null else genre, mediaPositionOptional, isPinCodeValid)
    }
}

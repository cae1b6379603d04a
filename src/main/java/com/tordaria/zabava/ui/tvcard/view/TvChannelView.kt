/*
 * Declares the commands a presenter can send to the live-TV channel screen: bitrate, errors,
 * channel and programme metadata, notifications, icon and progress toggles, player controls and
 * keep-screen-on. TvChannelView$$State implements it, queuing each call so that a view attaching
 * later can replay it.
 */
package com.tordaria.zabava.ui.tvcard.view

import com.arellomobile.mvp.MvpView
import com.google.android.exoplayer2.ExoPlaybackException
import com.tordaria.zabava.ui.common.glue.TvBitrate
import com.tordaria.zabava.ui.common.moxy.leanback.NavigableView
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.EpgGenre
import ru.rt.video.app.networkdata.data.MediaPosition

interface TvChannelView : MvpView, NavigableView {

    fun setBitrate(bitrate: TvBitrate)

    fun showError(message: String)

    fun updateMetaData(channel: Channel, epg: Epg?, genre: EpgGenre?)

    fun showEpgNotification(epg: Epg)

    fun showChannelNotification(position: MediaPosition)

    fun showSuccessMessage(messageResId: Int)

    fun showPlayerError(playerError: ExoPlaybackException)

    fun showFavoriteIcon(channelNumber: Int)

    fun hideFavoriteIcon(channelNumber: Int)

    fun showReminderIcon(channelNumber: Int)

    fun hideReminderIcon(channelNumber: Int)

    fun showProgressIndicator()

    fun hideProgressIndicator()

    fun showPlayerControlsWithAnimation()

    fun showPlayerControls()

    fun continuePlayingLive()

    fun stopRewindOrForward()

    fun showPurchaseError()

    fun addKeepScreenOnOption()

    fun removeKeepScreenOnOption()

    /**
     * Tags shared by each show/hide pair of commands in TvChannelView$$State, so the queued state
     * for one icon or indicator is keyed on a single name rather than on a command class.
     */
    companion object {
        const val FAVORITE_ICON_TAG = "FAV_ICON"
        const val REMAINDER_ICON_TAG = "REMAINDER_ICON"
        const val PROGRESS_INDICATOR_TAG = "PROGRESS_INDICATOR"
    }
}

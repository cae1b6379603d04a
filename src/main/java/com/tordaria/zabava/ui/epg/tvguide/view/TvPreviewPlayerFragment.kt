/*
 * Plays a channel preview inside the TV guide using a Leanback playback fragment that inflates its
 * own video surface and hides the stock control dock. onCreate injects the analytics helper and
 * builds the glue. onViewCreated sets up the PlayerView, which onResume and updateMetaData later
 * attach the glue to, so playerView must exist before either of them runs. Player errors and state
 * changes go to the parent fragment, or to the target fragment if the parent does not implement
 * the listener. A ready state also fires the callback that updateMetaData stored.
 */
package com.tordaria.zabava.ui.epg.tvguide.view

import android.os.Bundle
import androidx.leanback.app.PlaybackSupportFragment
import androidx.leanback.app.PlaybackSupportFragmentGlueHost
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.quadenex.viewrightplayer2.ui.views.PlayerView
import com.tordaria.zabava.ui.common.glue.tv.TvPreviewPlayerGlue
import com.tordaria.zabava.utils.getActivityComponent

import kotlinx.android.synthetic.main.video_surface_fragment.view.*

import ru.rt.video.app.analytic.events.AnalyticVodWatchingStatus
import ru.rt.video.app.analytic.helpers.TvPlayerAnalyticsHelper
import ru.rt.video.app.ext.view.hide
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.EpgGenre
import ru.rt.video.app.tv1503.R

import timber.log.Timber

import javax.inject.Inject

class TvPreviewPlayerFragment : PlaybackSupportFragment(),
    PlayerView.PlaybackExceptionListener,
    PlayerView.PlayerStateChangedListener {
    lateinit var playerView: PlayerView

    /**
     * Runs when the player reports STATE_READY, or at once when playChannel returns false. It does
     * nothing until updateMetaData replaces it.
     */
    private var playerPlayingCallback: () -> Unit = { }
    private var currentChannel: Channel? = null
    private var currentEpg: Epg? = null

    @Inject
    lateinit var analyticsHelper: TvPlayerAnalyticsHelper

    lateinit var playerGlue: TvPreviewPlayerGlue

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getActivityComponent().inject(this)
        playerGlue = TvPreviewPlayerGlue(requireContext(), this)
        playerGlue.host = PlaybackSupportFragmentGlueHost(this)
        playerGlue.analyticsListener = analyticsHelper
        backgroundType = BG_LIGHT
    }

    fun pausePlayback() {
        playerGlue.onDetach()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        // The glue is re-attached on every resume because onPause detaches it.
        playerGlue.attachToPlayerView(playerView, this, this)
        playerGlue.play()
        analyticsHelper.onPlaybackStarted()
    }

    override fun onPause() {
        playerGlue.onDetach()
        analyticsHelper.stopWatching(AnalyticVodWatchingStatus.PAUSE)
        super.onPause()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val inflater = LayoutInflater.from(activity)
        val playerContainer = inflater.inflate(R.layout.video_surface_fragment, view as ViewGroup, false)
        playerContainer.progress_bar.hide()
        view.addView(playerContainer)
        playerView = playerContainer.playerView
        // Hides the Leanback controls so only the video surface is visible.
        view.findViewById<View>(R.id.playback_controls_dock).visibility = View.GONE
    }

    override fun onPlaybackError(error: ExoPlaybackException) {
        Timber.d(error, "channel = $currentChannel, epg = $currentEpg, player = ${playerGlue.player}")
        ((parentFragment as? PlayerView.PlaybackExceptionListener)
                ?: (targetFragment as? PlayerView.PlaybackExceptionListener))?.onPlaybackError(error)
        analyticsHelper.stopWatching(AnalyticVodWatchingStatus.PAUSE)
    }

    fun setAnalyticsEnabled(enabled: Boolean) {
        analyticsHelper.isEnabled = enabled
    }

    fun updateMetaData(channel: Channel?, epg: Epg?, genre: EpgGenre?, clearCallback: Boolean = false, playerPlayingCallback: () -> Unit) {
        currentChannel = channel
        currentEpg = epg
        // Analytics content changes only when both channel and epg are known. Otherwise the helper
        // keeps the previous content.
        if (channel != null && epg != null) {
            analyticsHelper.setContent(playerGlue, channel, epg, genre)
        }
        this.playerPlayingCallback = playerPlayingCallback
        if (clearCallback) {
            this.playerPlayingCallback = {}
        } else {
            this.playerPlayingCallback = playerPlayingCallback
            playerGlue.attachToPlayerView(playerView, this, this)
            // A false result runs the callback immediately instead of waiting for STATE_READY.
            if (!playerGlue.playChannel(channel, epg)) {
                playerPlayingCallback()
            }
        }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        ((parentFragment as? PlayerView.PlayerStateChangedListener)
                ?: (targetFragment as? PlayerView.PlayerStateChangedListener))?.onPlayerStateChanged(playWhenReady, playbackState)
        // This fires on every reported READY state, not just the first, so the callback can run
        // more than once.
        if (playbackState == Player.STATE_READY) {
            playerPlayingCallback()
        }
    }
}

/*
 * Plays a rotating sequence of live channels from MatrosovData inside a VideoCardView.
 * createCardView builds the card and its MatrosovPlayerGlue, bindCardView stores the data and
 * attaches the glue with the two listeners, and bindChannel fills in the current channel and asks
 * the glue to switch to it. A READY state starts a one-second timer that fills the progress bar
 * and moves to the next channel once the bar is full, while buffering stops the timer. Playback
 * errors skip ahead until more than ERROR_THRESHOLD have occurred, after which the player is
 * released and an error is shown.
 */
package com.tordaria.zabava.ui.mediaview.cardpresenters

import android.content.Context
import androidx.leanback.app.PlaybackSupportFragment
import androidx.leanback.app.PlaybackSupportFragmentGlueHost
import androidx.leanback.widget.BaseCardView
import androidx.leanback.widget.Presenter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.quadenex.viewrightplayer2.ui.views.PlayerView
import com.tordaria.zabava.ui.common.AbstractCardPresenter
import com.tordaria.zabava.ui.common.glue.tv.MatrosovPlayerGlue
import com.tordaria.zabava.ui.mediaview.widget.VideoCardView
import com.tordaria.zabava.utils.ext.loadImage

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

import java.io.Serializable
import java.util.concurrent.TimeUnit

import ru.rt.video.app.ext.content.drawable
import ru.rt.video.app.ext.rx.addTo
import ru.rt.video.app.ext.view.hide
import ru.rt.video.app.ext.view.show
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.rx.RxSchedulersAbs

class MatrosovChannelCardPresenter(
        context: Context,
        private val rxSchedulersAbs: RxSchedulersAbs
) : AbstractCardPresenter<BaseCardView, Serializable>(context, R.style.ContentVideoCardTheme) {

    /**
     * Assigned in createCardView to the most recently created card; every later update goes to
     * this one view.
     */
    lateinit var cardView: VideoCardView
    /**
     * Null until createCardView runs, and while it is null binding attaches nothing and switching
     * channels starts no playback.
     */
    var playerGlue: MatrosovPlayerGlue? = null
    /**
     * Seconds counted on the current channel; bindChannel resets it to 0.
     */
    private var progress: Int = 0
    /**
     * Holds the progress timer; buffering, channel switches and release all clear it, which stops
     * the count.
     */
    private val disposables = CompositeDisposable()
    /**
     * Counts playback errors across all channels and is compared with ERROR_THRESHOLD.
     */
    private var errorCount = 0
    /**
     * Set in bindCardView; bindChannel and switchToNextChannel read it, so they must not run
     * before the first bind.
     */
    private lateinit var matrosovData: MatrosovData

    companion object {
        private const val ERROR_THRESHOLD = 5
    }

    override fun bindCardView(item: Serializable, cardView: BaseCardView) {
        (item as MatrosovData).let {
            val videoCardView = cardView as VideoCardView
            matrosovData = it

            // The listeners let the glue report state changes and errors back to this presenter.
            playerGlue?.attachToPlayerView(videoCardView.playerView, playerStateChangedListener,
                    playbackExceptionListener)

            bindChannel()
        }
    }

    override fun createCardView(parent: ViewGroup): BaseCardView =
            (LayoutInflater.from(context)
                    .inflate(R.layout.channel_video_card_view, parent, false) as VideoCardView)
                    .apply {
                        // The info area is drawn over the video and shows only while the card is
                        // selected.
                        setCardType(BaseCardView.CARD_TYPE_INFO_OVER)
                        setInfoVisibility(BaseCardView.CARD_REGION_VISIBLE_SELECTED)
                        infoArea.background = this@MatrosovChannelCardPresenter.context
                                .drawable(R.drawable.matrosov_block_info_background)
                        cardView = this
                        // Each created card gets its own fragment to host its glue.
                        val fragment = PlaybackSupportFragment()
                        playerGlue = MatrosovPlayerGlue(this@MatrosovChannelCardPresenter.context, fragment)
                                .also { it.host = PlaybackSupportFragmentGlueHost(fragment) }
                        // Only the focused card plays with sound
                        onFocusChangeListener = object : View.OnFocusChangeListener {
                            override fun onFocusChange(v: View, hasFocus: Boolean) {
                                playerGlue?.player?.volume = if (hasFocus) 1f else 0f
                            }
                        }
                    }

    override fun onViewDetachedFromWindow(holder: Presenter.ViewHolder) {
        // Stops playback and the timer once the card leaves the window.
        releasePlayer()
        super.onViewDetachedFromWindow(holder)
    }

    fun bindChannel() {
        val channel = matrosovData.currentChannel
        // With an empty list or an out-of-range index currentChannel is null, and neither the view
        // nor the player changes.
        if (channel != null) {
            progress = 0
            cardView.apply {
                logo.loadImage(channel.logo)
                setBackgroundColor(this@MatrosovChannelCardPresenter.backgroundColor)
                title.text = channel.name
                content.text = channel.description
                progressBarVideo.progress = progress
                // With the default progressMax of 60, the bar fills after 60 one-second ticks,
                // about a minute per channel.
                progressBarVideo.max = matrosovData.progressMax
                iconBlock.visibility = if (channel.isBlocked) View.VISIBLE else View.GONE
                playbackError.hide()
            }
            playerGlue?.changeChannel(channel)
        }
    }

    fun startProgressTimer() {
        // Started on each READY state; ticks are delivered on the UI scheduler because they update
        // views.
        Observable
                .interval(1, TimeUnit.SECONDS)
                .observeOn(rxSchedulersAbs.ui())
                .subscribe {
                    // Example: with a max of 60, ticks 1 to 60 raise progress to 60, and the 61st
                    // tick switches the channel.
                    if (progress != cardView.progressBarVideo.max) {
                        progress++
                        cardView.progressBarVideo.progress = progress
                        if (cardView.progressBar.visibility != View.VISIBLE) {
                            cardView.progressBarVideo.show()
                        }
                    } else {
                        switchToNextChannel()
                        cardView.progressBarVideo.hide()
                    }
                }
                .addTo(disposables)
                .addSubscription(cardView.hashCode())
    }

    override fun clearSubscriptions() {
        // Clearing the presenter also stops playback and the timer.
        releasePlayer()
        super.clearSubscriptions()
    }

    fun releasePlayer() {
        // Detaches the glue and stops the timer; the channel data and errorCount keep their
        // values.
        playerGlue?.onDetach()
        disposables.clear()
    }

    private fun showPlaybackError() {
        cardView.playbackError.show()
        hideProgressBar()
    }

    private fun hideProgressBar() {
        cardView.progressBar.hide()
    }

    private fun showProgressBar() {
        cardView.progressBar.show()
    }

    private fun switchToNextChannel() {
        // Hides the video until the next READY state shows it again.
        cardView.playerView.visibility = View.GONE
        // Stops the old timer so it cannot keep ticking against the new channel.
        disposables.clear()
        if (matrosovData.items.isNotEmpty()) {
            // Wraps around: with 3 items, index 2 goes back to 0.
            matrosovData.currentIndex =
                    (matrosovData.currentIndex + 1) % matrosovData.items.size
        }
        bindChannel()
    }

    val playerStateChangedListener = object : PlayerView.PlayerStateChangedListener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            when (playbackState) {
                Player.STATE_ENDED -> {
                    // A finished stream moves on in the same way as a full progress bar.
                    switchToNextChannel()
                }
                Player.STATE_READY -> {
                    cardView.playerView.visibility = View.VISIBLE
                    hideProgressBar()
                    startProgressTimer()
                }
                Player.STATE_BUFFERING -> {
                    // Keeps sound only on the selected card, matching the focus listener set in
                    // createCardView.
                    playerGlue?.player?.volume = if (cardView.isSelected) 1f else 0f
                    showProgressBar()
                    // Pauses counting during buffering; the next READY starts a new timer that
                    // continues from the current progress.
                    disposables.clear()
                }
            }
        }

    }

    val playbackExceptionListener: PlayerView.PlaybackExceptionListener =
            object : PlayerView.PlaybackExceptionListener {
                override fun onPlaybackError(e: ExoPlaybackException) {
                    errorCount++
                    if (errorCount > ERROR_THRESHOLD) {
                        releasePlayer()
                        hideProgressBar()
                        showPlaybackError()
                    } else {
                        switchToNextChannel()
                        showProgressBar()
                    }
                }
            }
}

/*
 * Drives TV-channel playback for a Leanback player screen, playing one programme of one channel as
 * an HLS stream bounded by that programme's start and end times. prepareIfNeededAndPlay is the
 * entry point: it either resumes the same channel and programme, or stores the new pair and
 * rebuilds the stream and control row. The stored channel and programme are shared state read by
 * the URI builder, the restriction checks, the live-position math and the action handlers. Control
 * clicks, seek limits and player events are mostly passed back to the owning fragment or its
 * presenter. A one-second ticker reports the live position while a current programme plays.
 */
package com.tordaria.zabava.ui.common.glue.tv

import android.content.Context
import android.net.Uri
import androidx.leanback.widget.Action
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.PlayPauseAction
import androidx.fragment.app.FragmentActivity
import android.support.v4.media.session.PlaybackStateCompat
import android.view.KeyEvent

import com.google.android.exoplayer2.Player
import com.quadenex.viewrightplayer2.services.HlsPlayer
import com.quadenex.viewrightplayer2.util.AspectRatioMode
import com.tordaria.zabava.ui.common.glue.AUTO
import com.tordaria.zabava.ui.common.glue.BasePlayerGlue
import com.tordaria.zabava.ui.common.glue.SeekHandler
import com.tordaria.zabava.ui.common.glue.TvBitrate
import com.tordaria.zabava.ui.common.glue.actions.ChangeBitrateAction
import com.tordaria.zabava.ui.common.glue.actions.ChangeEpgAction
import com.tordaria.zabava.ui.common.glue.actions.FavChannelAction
import com.tordaria.zabava.ui.common.glue.actions.LiveStreamAction
import com.tordaria.zabava.ui.common.glue.actions.ReminderEpgAction
import com.tordaria.zabava.ui.common.glue.actions.RestartStreamAction
import com.tordaria.zabava.ui.common.glue.actions.SelectChannelsAction
import com.tordaria.zabava.ui.tvcard.channelselect.view.ChannelSelectorFragment
import com.tordaria.zabava.ui.tvcard.epgselect.view.EpgSelectorFragment
import com.tordaria.zabava.ui.tvcard.view.TvChannelFragment
import com.tordaria.zabava.ui.tvcard.view.TvChannelView
import com.tordaria.zabava.utils.StreamManagementType
import com.tordaria.zabava.utils.addGuidedStep

import es.dmoral.toasty.Toasty

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

import java.util.Date
import java.util.concurrent.TimeUnit

import kotlin.math.abs

import ru.rt.video.app.ext.rx.addTo
import ru.rt.video.app.ext.util.toUnixSeconds
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.utils.timesync.SyncedTime

import timber.log.Timber

class TvPlayerGlue(
        context: Context,
        override val fragment: TvChannelFragment

) : BasePlayerGlue(context, fragment) {

    /**
     * Programme being played; together with currentChannel it decides the stream URI and which
     * control actions appear.
     */
    var currentEpg: Epg? = null
    private var currentChannel: Channel? = null
    /**
     * Called once a second by the ticker in setupControls with the live position and the media
     * duration.
     */
    var seekListener: ((Int, Int) -> Unit)? = null

    /**
     * Holds only the live-position ticker, so it can be cleared without touching other
     * subscriptions.
     */
    private val tickerDisposables = CompositeDisposable()

    private val selectChannelsAction = SelectChannelsAction(context)
    private val epgAction = ChangeEpgAction(context)
    private val favChannelAction = FavChannelAction(context)
    private val reminderAction = ReminderEpgAction(context)
    private val liveStreamAction = LiveStreamAction(context)
    private val restartStreamAction = RestartStreamAction(context)
    /**
     * Starts showing automatic bitrate; addControlsActions later overwrites it with the player's
     * actual bitrate.
     */
    private val bitrateAction = ChangeBitrateAction(context).apply { setBitrate(AUTO() as TvBitrate) }

    /**
     * Milliseconds from the programme start to the synced clock, or -1 when there is no programme,
     * no start time, or the programme is not the one airing now. For example, a current programme
     * that began ten minutes ago gives 600000.
     */
    private val currentEpgPosition: Int
        get() {
            val epg = currentEpg
            val epgStartTimeMs = (epg?.startTime?.time ?: return -1)

            return if (epg.isCurrentEpg) {
                (SyncedTime.now() - epgStartTimeMs).toInt()
            } else {
                -1
            }
        }

    override val defaultAspectRatioMode: AspectRatioMode
        get() = corePreferences.tvPlayerAspectRatio.getEnum(AspectRatioMode::class.java, AspectRatioMode.ASPECT_RATIO_16_9)

    override fun getContentUri(): Uri {
        val epg = currentEpg
        val channel = currentChannel
        if (epg != null && channel != null) {
            val startS = epg.startTime.toUnixSeconds()
            val endS = epg.endTime.toUnixSeconds()
            // Start and end go in as unix seconds. This throws unless both channel and programme
            // are set, so assign them before calling it.
            return Uri.parse("${channel.streamUri}?utcstart=$startS&utcend=$endS&closefull=")
        }
        throw NullPointerException("Cannot create media source uri for null data! Channel: $channel, epg: $epg")
    }

    /**
     * True whenever a channel is set, even if no programme is.
     */
    override fun hasMedia() = currentChannel != null

    override fun getArtworkUrl(): String? {
        return currentEpg?.logo
    }

    /**
     * Shows "n/a" with no channel, and an empty title when a channel is set but no programme.
     */
    override fun getMediaTitle(): CharSequence {
        return if (hasMedia()) {
            currentEpg?.name ?: ""
        } else {
            "n/a"
        }
    }

    override fun getMediaSubtitle(): CharSequence {
        return if (hasMedia()) {
            currentEpg?.description ?: ""
        } else {
            "n/a"
        }
    }

    /**
     * The programme's time-of-day start plus the synced zone's raw offset, or -1 with no
     * programme.
     */
    val startTimeOffset: Long
        get() {
            val epg = currentEpg
            return if (epg != null) {
                epg.startTimeWithoutDate + SyncedTime.timeZone().rawOffset
            } else {
                -1
            }
        }

    val isPlaybackUnavailable: Boolean
        get() = isStreamRestricted

    /**
     * Elvis binds tighter than ||, so a stream is restricted when the channel is blocked or its
     * isOttDvr is false. With no channel both sides are false, so nothing is restricted.
     */
    private val isStreamRestricted: Boolean
        get() = currentChannel?.isBlocked ?: false || currentChannel?.isOttDvr == false

    override fun getSupportedActions(): Long {
        // adds the skip-to-next (256) and skip-to-previous (16) actions
        val supportedActions = super.getSupportedActions() + 256L + 16L
        val nextEpg = fragment.presenter.nextEpg
        // Skipping is offered only toward a real programme that has already started airing, not a
        // placeholder or future one.
        hasNext = nextEpg != null && !nextEpg.isFake && !nextEpg.isFutureEpg
        val prevEpg = fragment.presenter.prevEpg
        hasPrevious = prevEpg != null && !prevEpg.isFake && !prevEpg.isFutureEpg
        return supportedActions
    }

    override fun setupControls() {
        super.setupControls()
        currentEpg?.let { epg ->
            addNewEpgActions(currentChannel?.isFavorite ?: false, epg.hasReminder, epg.isFutureEpg)
        }
        // Clears any earlier ticker so that repeated calls never stack tickers.
        tickerDisposables.clear()
        // A ticker starts only while a current programme plays, because past programmes give -1.
        if (currentEpgPosition > 0) {
            Observable.interval(1, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe { seekListener?.invoke(currentEpgPosition, mediaDuration) }
                    .addTo(tickerDisposables)
        }
    }

    private fun clearActions() {
        getRowAdapter()?.clear()
    }

    /**
     * Rebuilds the whole control row from scratch, so actions are never duplicated across
     * rebuilds.
     */
    private fun addNewEpgActions(isFavorite: Boolean, hasReminder: Boolean, isReminding: Boolean) {
        getRowAdapter()?.run {
            clear()
            addControlsActions(this)
            updateFavoriteAction(isFavorite)
            updateReminderAction(this, hasReminder, isReminding)
            refreshControls()
        }
    }

    private fun updateFavoriteAction(isFavorite: Boolean) {
        favChannelAction.isChecked = isFavorite
        refreshControls()
    }

    /**
     * The reminder toggle is shown only for future programmes. indexOf keeps it from being added
     * twice or removed when absent.
     */
    private fun updateReminderAction(rowAdapter: ArrayObjectAdapter, hasReminder: Boolean, isFutureEpg: Boolean) {
        reminderAction.isChecked = hasReminder
        if (!isFutureEpg && rowAdapter.indexOf(reminderAction) >= 0) {
            rowAdapter.remove(reminderAction)
        } else if (isFutureEpg && rowAdapter.indexOf(reminderAction) == -1) {
            rowAdapter.add(reminderAction)
        }
    }

    /**
     * Ignores updates for other channels, so a change made from another screen cannot flip this
     * channel's star.
     */
    fun updateFavoriteChannel(channelId: Int, isFavorite: Boolean) {
        val channel = currentChannel ?: return
        if (channel.id == channelId) {
            channel.isFavorite = isFavorite
            updateFavoriteAction(isFavorite)
        }
    }

    fun updateReminder(epgId: Int, isReminder: Boolean) {
        val epg = currentEpg ?: return
        if (epg.id == epgId) {
            epg.hasReminder = isReminder
            reminderAction.isChecked = isReminder
            refreshControls()
        }
    }

    /**
     * Null metadata throws. A matching pair on a non-idle player only resumes, while anything else
     * tears down the session and prepares the stream again, and doAfterPrepare runs only on that
     * second path.
     */
    fun prepareIfNeededAndPlay(channel: Channel?, epg: Epg?, doAfterPrepare: (player: TvPlayerGlue) -> Unit) {
        if (channel == null || epg == null) {
            throw RuntimeException("Provided metadata is null!")
        }

        if (isSameContent(currentChannel, channel, currentEpg, epg) && !isPlayerIdle()) {
            play()
        } else {
            resetSession()
            prepareNewMedia(channel, epg, doAfterPrepare)
        }
    }

    private fun showStreamManagementMessage() {
        currentChannel?.let {
            StreamManagementType.getOttDvrWarningRes(it, currentEpg)?.let {
                Toasty.error(context, context.getString(it)).show()
            }
        }
    }

    /**
     * Re-enters prepareIfNeededAndPlay with the stored pair, so an idle player is rebuilt before
     * the seek can take effect. It throws if the channel or programme is unset.
     */
    override fun seekTo(position: Int) {
        super.seekTo(position)

        if (isStreamRestricted) {
            seekHandler.setSeekSpeed(position)
        }

        prepareIfNeededAndPlay(currentChannel, currentEpg) {}
    }

    override fun onActionClicked(action: Action) {
        super.onActionClicked(action)
        // The base class handles the click first. A pause-state press on a restricted stream then
        // shows the warning and skips the handlers below.
        if (action is PlayPauseAction) {
            if (action.index == PlayPauseAction.pauseIndex) {
                if (isStreamRestricted) {
                    showStreamManagementMessage()
                    return
                }
            }
        }

        when (action) {
            selectChannelsAction -> {
                val channelSelectorFragment = when (currentChannel) {
                    null -> ChannelSelectorFragment()
                    else -> ChannelSelectorFragment.newInstance(currentChannel!!)
                }
                // Request code 1001 is shared with the programme selector below, so the fragment
                // receives both results under the same code.
                channelSelectorFragment.setTargetFragment(fragment, 1001)
                (context as FragmentActivity).supportFragmentManager.addGuidedStep(channelSelectorFragment)
            }
            favChannelAction -> currentChannel?.apply { fragment.favoriteChannelActionClicked(id, !isFavorite) }
            reminderAction -> currentEpg?.apply { fragment.reminderActionClicked(id, !hasReminder) }
            liveStreamAction -> {
                if (isStreamRestricted) {
                    showStreamManagementMessage()
                    return
                }

                // For a current programme it jumps to 5 s behind live. Otherwise it asks the
                // fragment to start the channel's live stream.
                if (currentEpgPosition != -1) {
                    analyticsListener?.onPlaybackRewound()
                    seekToPosition(currentEpgPosition - 5000)
                } else {
                    currentChannel?.let { fragment.createAndPlayLiveStream(it) }
                }
            }
            // Restart goes to position 0 of the programme, but only when a programme is set and
            // the stream is not restricted.
            restartStreamAction -> {
                if (currentEpg != null) {
                    if (isStreamRestricted) {
                        showStreamManagementMessage()
                        return
                    }
                    analyticsListener?.onPlaybackRewound()
                    seekToPosition(0)
                }
            }
            epgAction -> {
                val epgSelectorFragment = EpgSelectorFragment.newInstance(fragment.currentChannel, fragment.currentEpg)
                epgSelectorFragment.setTargetFragment(fragment, 1001)
                fragment.router.showGuidedStepDefault(epgSelectorFragment)
            }
            bitrateAction -> {
                fragment.nextBitrate()
            }
        }


    }

    /**
     * Adding order decides the order in the row, after the base actions.
     */
    override fun addControlsActions(actionsAdapter: ArrayObjectAdapter) {
        super.addControlsActions(actionsAdapter)
        actionsAdapter.add(aspectRatioAction)
        actionsAdapter.add(liveStreamAction)
        actionsAdapter.add(restartStreamAction)
        actionsAdapter.add(epgAction)
        actionsAdapter.add(selectChannelsAction)
        actionsAdapter.add(favChannelAction)
        actionsAdapter.add(bitrateAction)

        // Restart and live are disabled on restricted streams, matching the checks in
        // onActionClicked.
        aspectRatioAction.enabled = playerView != null
        restartStreamAction.enabled = !isStreamRestricted
        liveStreamAction.enabled = !isStreamRestricted

        bitrateAction.setBitrate(player.bitrate as TvBitrate)
    }

    override fun onAspectRatioChanged(mode: AspectRatioMode) {
        corePreferences.tvPlayerAspectRatio.putEnum(mode)
    }

    /**
     * When a programme is set, the live source is rebuilt with the same programme bounds so the
     * new bitrate takes effect, and playback continues. With no programme only the player setting
     * and the label change.
     */
    fun changeBitrate(bitrate: TvBitrate) {
        player.bitrate = bitrate
        bitrateAction.setBitrate(bitrate)
        currentEpg?.let {
            HlsPlayer.prepareLive(
                    player,
                    getContentUri(),
                    it.startTime.toUnixSeconds(),
                    it.endTime.toUnixSeconds(),
                    false, !isStreamRestricted, true, true
            )
            player.playWhenReady = true
        }

        refreshControls()
    }

    /**
     * Moves on to the next programme from its start only if one exists and the current one is not
     * still airing. Otherwise fast-forward stops. Both paths return false.
     */
    override fun onCantSeekForward(): Boolean {
        with(fragment.presenter) {
            if (nextEpg != null && currentEpg?.isCurrentEpg != true) {
                isSavePositionEnabled = false
                playNextEpg(0)
                return false
            }
            (viewState as TvChannelView).stopRewindOrForward()
            return false
        }
    }

    override fun onCantSeekBackward(): Boolean {
        with(fragment.presenter) {
            val epg = prevEpg
            if (epg == null) {
                (viewState as TvChannelView).stopRewindOrForward()
            } else {
                // Saving the position is turned off before switching so the jump is not stored as
                // the viewing position.
                isSavePositionEnabled = false
                // Starts 10 s before the end of the previous programme. For example, a duration of
                // 3600000 gives 3590000.
                playPrevEpg(epg.duration.toInt() - 10_000)
            }
            return false
        }
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        super.onPlayerStateChanged(playWhenReady, playbackState)
        // When a programme's stream ends, the fragment reloads the channel.
        if (playbackState == Player.STATE_ENDED) {
            Timber.d("On tv show ended listener triggered")
            fragment.reloadChannel()
        }
    }

    /**
     * The seekActive flag marks a paused seek, which updateVideoSessionMetaData checks before
     * resuming.
     */
    override fun stopSeeking() {
        seekHandler.seekActive = true
        seekHandler.removeCallbacks(seekHandler.seekRunnable)
        Timber.d("pause seek - removed callbacks for seek runnable")
    }

    /**
     * After the seek is reset, a back key with no view or event is sent through onKey.
     */
    fun cancelSeek() {
        SeekHandler.resetSeek(seekHandler)
        onKey(null, KeyEvent.KEYCODE_BACK, null)
    }

    fun updateVideoSessionMetaData() {
        val handler = seekHandler
        // Resumes only a seek paused by stopSeeking. Removing the callbacks before posting leaves
        // a single pending runnable.
        if (handler.seekActive) {
            handler.seekActive = false
            handler.removeCallbacks(handler.seekRunnable)
            handler.post(handler.seekRunnable)
            handler.glueRef.get()?.disposables?.clear()
            Timber.d("restore seek - initial message posted")
        }
    }

    override fun seekToPosition(newPosition: Int) {
        val epg = currentEpg

        // Only a programme airing now has a live edge that a seek can overrun.
        if (epg != null && epg.isCurrentEpg) {
            // Measured on the wall clock. For example, with a start 600000 ms ago, a request for
            // 650000 lands past now and becomes 595000.
            val dest = epg.startTime.time + newPosition
            if (dest > SyncedTime.now()) {
                // Goes to 5 s behind live instead, as the live action does.
                super.seekToPosition(currentEpgPosition - 5000)
                return
            }
        }
        super.seekToPosition(newPosition)
    }

    /**
     * Stops the ticker and drops the listener so nothing reports positions after detaching.
     */
    override fun detachFromPlayerView() {
        tickerDisposables.clear()
        seekListener = null
        super.detachFromPlayerView()
    }

    private fun prepareNewMedia(channel: Channel, epg: Epg, doAfterPrepare: (TvPlayerGlue) -> Unit) {
        // These must be stored before getContentUri, which throws without both.
        currentChannel = channel
        currentEpg = epg

        // Clears the old row before the new controls are built after prepare.
        clearActions()

        val startS = epg.startTime.toUnixSeconds()
        val endS = epg.endTime.toUnixSeconds()
        val contentUri = getContentUri()
        HlsPlayer.prepareLive(player, contentUri, startS, endS, false, !isStreamRestricted, true, true)
        player.playWhenReady = true
        // Control setup and the caller's callback are deferred in pendingAction instead of running
        // now.
        pendingAction = {
            setupControls()
            doAfterPrepare(this)
        }
        Timber.d("Live stream params $contentUri, start $startS, end $endS, current ${Date(SyncedTime.now()).toUnixSeconds()}")

        updatePlaybackState(PlaybackStateCompat.STATE_BUFFERING)
        startPlayback()
        // The action row is also built right away, so it shows while the stream is still
        // buffering.
        addNewEpgActions(channel.isFavorite, epg.hasReminder, epg.isFutureEpg)
    }

    /**
     * True when a current programme is playing within 15 s of live. For example, a live position
     * of 600000 and a player position of 590000 differ by 10000, so it counts as live.
     */
    fun isInLiveWindow(): Boolean = currentEpgPosition > 0 && abs(currentEpgPosition - currentPosition) <= 15_000

    /**
     * Position 0 is not reported. Other positions go to the fragment as absolute unix seconds
     * within the programme.
     */
    override fun onPlaybackStateUpdated(isPlaying: Boolean) {
        if (currentPosition != 0) {
            currentEpg?.let {
                fragment.rewindTo(it.getEpgOffsetSeconds(currentPosition.toLong()), isPlaying)
            }
        }
    }

    /**
     * The position is reported before the base class pauses.
     */
    override fun pausePlayback() {
        onPlaybackStateUpdated(true)
        super.pausePlayback()
    }

    /**
     * After the host stops, the last position is reported and the channel reloaded.
     */
    override fun onHostStop() {
        super.onHostStop()
        onPlaybackStateUpdated(true)
        fragment.reloadChannel()
    }

    override fun onDetachedFromHost() {
        super.onDetachedFromHost()
        onPlaybackStateUpdated(true)
        fragment.presenter.onPlayerDetached()
    }

    /**
     * The programme start in ms plus the offset, divided down to seconds. For example, 3600000
     * plus 90000 gives 3690.
     */
    private fun Epg.getEpgOffsetSeconds(epgOffsetMs: Long) = ((startTime.time + epgOffsetMs) / 1000).toInt()


    companion object {
        // Compares channel and programme with ==, so it uses their equals rather than identity.
        private fun isSameContent(currentChannel: Channel?, channel: Channel?, currentEpg: Epg?, epg: Epg?): Boolean {
            return currentChannel == channel && currentEpg == epg
        }
    }
}

/*
 * Drives an HlsPlayer shown in a PlayerView from Leanback playback controls. It mirrors the
 * player's state and metadata into a MediaSession and the controls row, and hides the overlay
 * after a timer. attachToPlayerView binds the view and outer listeners, and the player getter
 * creates the player lazily. setupControls, play and startPlayback push session state, metadata
 * and glue state. Seeking goes through SeekHandler, and progress refresh runs through
 * GlueUpdateHandler. detachFromPlayerView unbinds and releases everything, so the next player
 * access builds a fresh player; subclasses supply the content URI and may extend actions, metadata
 * and artwork.
 */
package com.tordaria.zabava.ui.common.glue

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.media.MediaMetadata
import android.media.session.MediaSession
import android.media.session.PlaybackState
import android.net.Uri
import androidx.leanback.app.PlaybackSupportFragment
import androidx.leanback.media.CustomPlaybackControlGlue
import androidx.leanback.widget.Action
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.CustomPlaybackControlsRowPresenter
import androidx.leanback.widget.DisablePlaybackControlsRow
import android.view.KeyEvent
import android.view.View

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.quadenex.viewrightplayer2.services.HlsPlayer
import com.quadenex.viewrightplayer2.ui.views.PlayerView
import com.quadenex.viewrightplayer2.util.AspectRatioMode
import com.tordaria.zabava.tv.BuildConfig
import com.tordaria.zabava.ui.common.glue.actions.AspectRatioAction
import com.tordaria.zabava.ui.common.glue.actions.ShowDebugInfoAction
import com.tordaria.zabava.ui.tvcard.SecondaryButtonPresenterSelector
import com.tordaria.zabava.utils.CorePreferences
import com.tordaria.zabava.utils.notifyItemsChanged

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit

import ru.rt.video.app.analytic.helpers.MediaPlaybackAnalyticsListener
import ru.rt.video.app.analytic.helpers.MediaPlaybackOffsetProvider
import ru.rt.video.app.ext.content.color as getColorCompat
import ru.rt.video.app.ext.rx.addTo

import timber.log.Timber

abstract class BasePlayerGlue constructor(context: Context, fragment: PlaybackSupportFragment) : CustomPlaybackControlGlue(context,
        intArrayOf(1, 2, 3, 4)), PlayerView.PlaybackExceptionListener, PlayerView.PlayerStateChangedListener, MediaPlaybackOffsetProvider {

    private val muteVolumeReceiver: MuteVolumeReceiver = MuteVolumeReceiver()
    private val visibleBehindReceiver: VisibleBehindCanceledReceiver = VisibleBehindCanceledReceiver()
    /**
     * Null until attachToPlayerView and again after detachFromPlayerView, so every view operation
     * goes through a null check.
     */
    protected var playerView: PlayerView? = null
    /**
     * Created by createMediaSession and cleared by releaseMediaSession; updatePlaybackState and
     * updateVideoSessionMetaData do nothing while it is null.
     */
    private var mediaSession: MediaSession? = null
    var analyticsListener: MediaPlaybackAnalyticsListener? = null
    /**
     * Runs once when onPlayerStateChanged reports a state equal to PlaybackState.STATE_PLAYING,
     * then is cleared.
     */
    protected var pendingAction: (() -> Unit)? = null
    protected open val fragment: PlaybackSupportFragment = fragment
    protected val aspectRatioAction: AspectRatioAction = AspectRatioAction(context)
    private val debugInfoAction: ShowDebugInfoAction
    /**
     * Backing field of the player getter; null means the next access creates and binds a new
     * player.
     */
    private var hlsPlayer: HlsPlayer? = null

    /**
     * The caller's listeners: the view reports to the glue itself, and the glue forwards to these.
     */
    private var stateListener: PlayerView.PlayerStateChangedListener? = null
    private var exceptionListener: PlayerView.PlaybackExceptionListener? = null

    /**
     * Holds the glue only weakly, so its pending update messages do not keep a discarded glue
     * alive.
     */
    private val glueUpdateHandler: GlueUpdateHandler by lazy { GlueUpdateHandler(WeakReference<CustomPlaybackControlGlue>(this)) }
    protected val seekHandler: SeekHandler by lazy { SeekHandler(WeakReference<BasePlayerGlue>(this)) }
    /**
     * Holds the single hide-controls timer; clearing it cancels the pending hide, which both
     * seeking paths rely on.
     */
    var disposables = CompositeDisposable()
    protected val corePreferences: CorePreferences by lazy { CorePreferences.getCorePreferences() }

    var controlsListener: BasePlayerGlue.PlayerControlsListener? = null

    interface ProgressListener {
        fun onProgress(progress: Int, total: Boolean)
    }

    interface NowPlayingCardIntentProvider

    companion object {
        // 1 is the normal playback speed, 0 means paused
        private fun isSeekIdle(state: Int): Boolean {
            // Any other speed id counts as an active seek.
            return state == 1 || state == 0
        }
    }

    init {
        aspectRatioAction.isChecked = true
        debugInfoAction = ShowDebugInfoAction(context)
        // The glue hides the controls itself, see scheduleHideControls.
        isFadingEnabled = false
        // Fade-in notifies the listener and arms the 3-second hide timer, which is only armed
        // while playback is active; fade-out only notifies.
        fragment.setFadeCompleteListener(object : PlaybackSupportFragment.OnFadeCompleteListener() {
            override fun onFadeInComplete() {
                super.onFadeInComplete()
                controlsListener?.onControlsShown()
                scheduleHideControls()
            }

            override fun onFadeOutComplete() {
                super.onFadeOutComplete()
                controlsListener?.onControlsHidden()
            }
        })
    }

    private fun releaseMediaSession() {
        Timber.d("Media session being released!")
        // Deactivated before release and nulled, so createMediaSession can later build a new
        // session; does nothing when no session exists.
        mediaSession?.let {
            it.setActive(false)
            it.release()
            mediaSession = null
        }
    }

    /**
     * An explicit mode calls onAspectRatioChanged, while a null mode falls back to
     * defaultAspectRatioMode without the hook. The action is checked only for 16:9: attaching with
     * the AUTO default unchecks it, a click then picks 16:9 (checked) and the next picks 4:3
     * (unchecked). Nothing happens while no view is attached.
     */
    private fun applyAspectRatio(action: AspectRatioAction, preferred: AspectRatioMode?) {
        playerView?.let {
            val mode = if (preferred != null) {
                onAspectRatioChanged(preferred)
                preferred
            } else {
                defaultAspectRatioMode
            }

            it.setAspectRatioMode(mode)
            action.isChecked = mode == AspectRatioMode.ASPECT_RATIO_16_9
        }
    }

    /**
     * Creates the player lazily, so any caller (isPlaybackActive, getCurrentPosition,
     * getMediaDuration) builds a new one after detachFromPlayerView has dropped the old one.
     */
    val player: HlsPlayer
        get() {
            if (hlsPlayer == null) {
                hlsPlayer = HlsPlayer.create(context, this.javaClass.simpleName)
                hlsPlayer?.let {
                    // If no view is attached yet, attachToPlayerView binds this player later.
                    it.bitrate = AUTO()
                    playerView?.player = it
                }
            }
            return this.hlsPlayer!!
        }

    open fun stopSeeking() {
        SeekHandler.resetSeek(seekHandler)
        // Feeds a synthetic BACK key with no view or event through onKey, so the base key handling
        // and the hide rescheduling run after the seek is reset.
        onKey(null, KeyEvent.KEYCODE_BACK, null)
    }

    open fun setupControls() {
        // Requires createControlsRowPresenter to have run: with no row or another adapter type,
        // the cast throws.
        val actionsAdapter = controlsRow?.secondaryActionsAdapter as ArrayObjectAdapter
        addControlsActions(actionsAdapter)
        if (BuildConfig.DEBUG) {
            // The base addControlsActions already adds the debug action; this check adds it only
            // when an override skipped super, and never twice.
            if (actionsAdapter.indexOf(debugInfoAction) < 0) {
                actionsAdapter.add(debugInfoAction)
            }
            refreshControls()
        }

        analyticsListener?.onPlaybackStarted()

        // Setting PLAYING here also arms the hide timer when no seek is running.
        updatePlaybackState(PlaybackState.STATE_PLAYING)
        updateVideoSessionMetaData()
        onMetadataChanged()
        onStateChanged()

        updateProgress()
    }

    override fun play() {
        // Accessing player here creates one if none exists yet.
        player.playWhenReady = true
        updatePlaybackState(PlaybackState.STATE_PLAYING)
        updateVideoSessionMetaData()
        onStateChanged()
    }

    /**
     * Called once a new media is prepared: the session and the controls take its metadata and
     * state.
     */
    protected fun startPlayback() {
        updateVideoSessionMetaData()
        onMetadataChanged()
        onStateChanged()
    }

    protected fun isPlayerIdle(): Boolean {
        // Creates a player as a side effect if none exists.
        return player.playbackState == Player.STATE_IDLE
    }

    protected fun resetSession() {
        // Leaves a fresh session whose state is STATE_NONE.
        releaseMediaSession()
        createMediaSession()
    }

    fun reload() {
        // The position is read before re-preparing with the current content URI, then restored,
        // and playback resumes.
        val position = player.currentPosition
        HlsPlayer.prepare(player, getContentUri())
        player.seekTo(position)

        player.playWhenReady = true
    }


    protected abstract fun getContentUri(): Uri

    protected fun getRowAdapter(): ArrayObjectAdapter? {
        return controlsRow?.secondaryActionsAdapter as ArrayObjectAdapter?
    }

    /**
     * Clamps the seek to the media duration. The false result goes back to whoever asked for the seek.
     */
    open fun onCantSeekForward(): Boolean {
        Timber.d("cant seek forward anymore")
        seekToPosition(mediaDuration)
        return false
    }

    /**
     * Clamps to the start; like the forward case, it returns false.
     */
    open fun onCantSeekBackward(): Boolean {
        Timber.d("cant seek backwards anymore")
        seekToPosition(0)
        return false
    }

    fun createControlsRowPresenter(): CustomPlaybackControlsRowPresenter {
        // The base call builds controlsRow and the presenter, and their secondary adapter is then
        // replaced with one using SecondaryButtonPresenterSelector. This must precede
        // setupControls, getRowAdapter and refreshControls.
        super.onCreateControlsRowAndPresenter()
        val secondaryActionsAdapter = ArrayObjectAdapter(SecondaryButtonPresenterSelector())
        controlsRow?.secondaryActionsAdapter = secondaryActionsAdapter

        val presenter = playbackRowPresenter
        presenter.setProgressColor(context.getColorCompat(ru.rt.video.app.tv1503.R.color.medium_jungle_green))
        presenter.setBrandColor(context.getColorCompat(com.tordaria.zabava.R.color.main_blue))

        host.setPlaybackRowPresenter(playbackRowPresenter)
        host.setPlaybackRow(controlsRow)
        return playbackRowPresenter
    }

    fun onDetach() {
        // Tears down the player first, then reports the stop to analytics.
        detachFromPlayerView()
        analyticsListener?.onPlaybackStopped()
    }

    protected open fun detachFromPlayerView() {
        Timber.w("detachFromPlayerView")
        // The view is unbound first so it stops calling back into the glue before the session and
        // player are released.
        playerView?.apply {
            player = null
            setPlayerControlView(null)
            setPlaybackExceptionListener(null)
            setPlayerStateChangedListener(null)

        }
        playerView = null
        stateListener = null
        exceptionListener = null
        this.nowPlayingCardIntentProvider = null

        releaseMediaSession()
        // If no player existed, the getter would create one here just to release it.
        player.release()
        // Nulling the field makes the next player access create a new player.
        hlsPlayer = null
    }

    final override fun getPlaybackOffset(): Long {
        return currentPosition.toLong()
    }

    fun scheduleHideControls() {
        if (isPlaybackActive()) {
            // Clearing first keeps only one pending hide; when playback is inactive, an earlier
            // timer is not cancelled and still fires.
            disposables.clear()
            Observable.timer(3L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .subscribe(Consumer<Any> {
                        (fragment).hideControlsOverlay(true)
                    })
                    .addTo(disposables)
        }
    }

    fun createMediaSession() {
        // Idempotent; the STATE_NONE push does not arm the hide timer.
        if (mediaSession == null) {
            mediaSession = MediaSession(context, "Video Session")
            updatePlaybackState(PlaybackState.STATE_NONE)
        }
    }

    /**
     * Active means playWhenReady is true and the state is buffering or ready; idle and ended both
     * count as inactive.
     */
    fun isPlaybackActive(): Boolean {
        return player.playWhenReady && setOf(Player.STATE_BUFFERING, Player.STATE_READY).contains(player.playbackState)
    }

    override fun seekTo(direction: Int) {
        // direction is a speed id: 0 or 1 stop seeking, and any other value starts one.
        val stop = isSeekIdle(direction)

        val getter = seekHandler
        if (!stop) {
            // Any running seek is stopped before the new speed is posted, so only one seek
            // runnable is queued.
            getter.seekActive = false
            getter.removeCallbacks(getter.seekRunnable)
            getter.seekSpeed = direction
            getter.post(getter.seekRunnable)
            // glueRef points back to this glue, so this cancels the pending hide while seeking.
            getter.glueRef.get()?.disposables?.clear()
            Timber.d("start seek - initial message posted")
        } else {
            seekHandler.setSeekSpeed(direction)
            disposables.clear()
        }
        // A speed of 1 is treated as resuming playback for analytics.
        if (direction == 1) {
            analyticsListener?.onPlaybackStarted()
        }
    }

    final override fun getCurrentSpeedId(): Int {
        val getter = seekHandler
        // An active seek reports its own speed. Otherwise the result is 1 while playback is active
        // and 0 when it is not: for example, seekSpeed 0 while playing gives 1.
        if (!isSeekIdle(getter.seekSpeed))
            return getter.seekSpeed
        return if (isPlaybackActive()) 1 else 0
    }

    override fun onActionClicked(action: Action) {
        // The base handling runs first; only the actions below add behaviour here.
        super.onActionClicked(action)
        when (action) {
            is DisablePlaybackControlsRow.RewindAction, is DisablePlaybackControlsRow.FastForwardAction -> {
                analyticsListener?.onPlaybackRewound()
            }
            is AspectRatioAction -> {
                if (playerView != null) {
                    // Toggles from the current check state: unchecked picks 16:9, and checked
                    // picks 4:3.
                    val mode = if (!action.isChecked) AspectRatioMode.ASPECT_RATIO_16_9 else AspectRatioMode.ASPECT_RATIO_4_3
                    applyAspectRatio(action, mode)
                    // Redraws the buttons so the new check state shows.
                    refreshControls()
                }
            }
            is ShowDebugInfoAction -> {
                playerView?.let {
                    if (it.isDebugInfoShown()) it.hideDebugInfo() else it.showDebugInfo()
                }
            }
        }
    }

    final override fun getMediaDuration(): Int {
        return player.duration.toInt()
    }

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        val result = super.onKey(v, keyCode, event)
        // Rescheduling happens only when no seek is running, so the controls stay visible during
        // fast-forward or rewind.
        if (isSeekIdle(currentSpeedId)) {
            scheduleHideControls()
        }
        return result
    }


    // rewind, play/pause and fast forward
    override fun getSupportedActions(): Long {
        return 224L
    }

    private fun updateVideoSessionMetaData() {
        // Without a session this does nothing.
        mediaSession?.let { session ->
            val metaData = MediaMetadata.Builder()
                    .putText(MediaMetadata.METADATA_KEY_DISPLAY_TITLE, mediaTitle)
                    .putText(MediaMetadata.METADATA_KEY_TITLE, mediaTitle)
                    .putText(MediaMetadata.METADATA_KEY_ARTIST, mediaSubtitle)
            // Subclass keys are added before the artwork load, so they appear whether or not the
            // image arrives.
            populateMetadata(metaData)

            // The metadata reaches the session only in these asynchronous callbacks: with art on
            // success, without it on failure.
            Glide.with(context)
                    .asBitmap().load(getArtworkUrl())
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            metaData.putBitmap(MediaMetadata.METADATA_KEY_ART, resource)
                            session.setMetadata(metaData.build())
                        }

                        override fun onLoadFailed(errorDrawable: Drawable?) {
                            session.setMetadata(metaData.build())
                        }
                    })
        }
    }

    protected open fun getArtworkUrl(): String? {
        return null
    }

    /**
     * Hook for extra metadata keys, called before the artwork load.
     */
    protected open fun populateMetadata(metaData: MediaMetadata.Builder) {}

    protected fun refreshControls() {
        // Does nothing when the row is missing or its adapter is of another type.
        controlsRow?.let {
            (it.secondaryActionsAdapter as? ArrayObjectAdapter)?.notifyItemsChanged()
        }
    }

    final override fun getCurrentPosition(): Int {
        return player.currentPosition.toInt()
    }

    protected fun updatePlaybackState(state: Int) {
        if (mediaSession == null) {
            return
        }
        val stateBuilder = PlaybackState.Builder()
        // The position comes from the player, and speed is always 1.0.
        stateBuilder.setState(state, currentPosition.toLong(), 1.0f)
                .setActions(126L)

        mediaSession?.setPlaybackState(stateBuilder.build())

        // A PLAYING state while not seeking arms the hide timer.
        if (state == PlaybackState.STATE_PLAYING && isSeekIdle(currentSpeedId)) {
            scheduleHideControls()
        }
    }

    final override fun updateProgress() {
        // Called on each GlueUpdateHandler tick; it copies the player's buffered position to the
        // row, then calls the onPlaybackStateUpdated hook.
        super.updateProgress()
        controlsRow?.bufferedPosition = player.bufferedPosition
        onPlaybackStateUpdated(false)
    }

    open fun onPlaybackStateUpdated(isPlaybackActive: Boolean) {}

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (playbackState == PlaybackState.STATE_PLAYING) {
            // The pending action runs before outer listeners hear of the change.
            pendingAction?.invoke()
            pendingAction = null
        }

        stateListener?.onPlayerStateChanged(playWhenReady, playbackState)
        onStateChanged()
    }

    final override fun onPlaybackError(e: ExoPlaybackException) {
        // The glue does no recovery itself; it stops the analytics timer and forwards the error.
        analyticsListener?.cancelTimer()
        exceptionListener?.onPlaybackError(e)
    }

    open val defaultAspectRatioMode: AspectRatioMode
        get() = AspectRatioMode.ASPECT_RATIO_AUTO

    /**
     * Called only for explicit choices, never for the default applied on attach.
     */
    open fun onAspectRatioChanged(mode: AspectRatioMode) {}

    open fun addControlsActions(actionsAdapter: ArrayObjectAdapter) {
        if (BuildConfig.DEBUG) {
            actionsAdapter.add(debugInfoAction)
        }
    }

    override fun pausePlayback() {
        // The player and session change only while playback is active. The seek speed is still
        // reset to 0, stopping any seek.
        if (isPlaybackActive()) {
            player.playWhenReady = false
            updatePlaybackState(PlaybackState.STATE_PAUSED)

            analyticsListener?.onPlaybackPaused()

            onStateChanged()
        }

        seekHandler.setSeekSpeed(0)
    }

    open fun seekToPosition(position: Int) {
        // position is widened from Int to the player's Long.
        player.seekTo(position.toLong())
    }


    final override fun enableProgressUpdating(update: Boolean) {
        Timber.d("enableProgressUpdating: $update")
        // true starts the 500 ms refresh loop; false drops the pending tick, which ends the loop
        // because each tick reschedules itself only when it runs.
        if (update) {
            glueUpdateHandler.scheduleUpdate()
        } else {
            glueUpdateHandler.removeMessages(GlueUpdateHandler.UPDATE_GLUE)
        }
    }

    /**
     * The player is bound here only if it already exists; otherwise the player getter binds it when the
     * player is created.
     */
    fun attachToPlayerView(playerView: PlayerView, playerStateChangedListener: PlayerView.PlayerStateChangedListener, playbackExceptionListener: PlayerView.PlaybackExceptionListener) {
        Timber.d("attachToPlayerView")

        this.playerView = playerView
        if (hlsPlayer != null) {
            playerView.player = player
        }
        // The glue takes the view's callbacks itself and keeps the caller's listeners to forward
        // to.
        playerView.setPlayerStateChangedListener(this@BasePlayerGlue)
        playerView.setPlaybackExceptionListener(this@BasePlayerGlue)
        stateListener = playerStateChangedListener
        exceptionListener = playbackExceptionListener
        // Applies the default mode, which unchecks the action unless that default is 16:9.
        applyAspectRatio(aspectRatioAction, null)
    }

    /**
     * Stored by setCardIntentProvider and cleared by detachFromPlayerView.
     */
    private var nowPlayingCardIntentProvider: NowPlayingCardIntentProvider? = null

    fun setCardIntentProvider(provider: NowPlayingCardIntentProvider) {
        nowPlayingCardIntentProvider = provider
    }

    inner class MuteVolumeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Only the becoming-noisy broadcast pauses playback; any other action is ignored.
            if ("android.media.AUDIO_BECOMING_NOISY" == intent?.action) {
                pausePlayback()
            }
        }
    }

    inner class VisibleBehindCanceledReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Any broadcast pauses first, so the session and analytics are updated while the
            // player still exists, and then releases everything.
            pausePlayback()
            detachFromPlayerView()
        }
    }

    /**
     * Notified from the fade-complete callbacks set in init.
     */
    interface PlayerControlsListener {
        fun onControlsShown()

        fun onControlsHidden()
    }

}

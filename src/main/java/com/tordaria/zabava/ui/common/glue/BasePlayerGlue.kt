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
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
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
import ru.rt.video.app.ext.content.getColor as getColorCompat
import ru.rt.video.app.ext.rx.addTo

import timber.log.Timber

/**
 * Binds an HlsPlayer to the leanback controls, a MediaSession and analytics. PlayerView callbacks
 * land here first and are then forwarded to the listeners given in attachToPlayerView.
 */
abstract class BasePlayerGlue constructor(context: Context, fragment: PlaybackSupportFragment) : CustomPlaybackControlGlue(context,
        intArrayOf(1, 2, 3, 4)), PlayerView.PlaybackExceptionListener, PlayerView.PlayerStateChangedListener, MediaPlaybackOffsetProvider {

    private val muteVolumeReceiver: MuteVolumeReceiver = MuteVolumeReceiver()
    private val visibleBehindReceiver: VisibleBehindCanceledReceiver = VisibleBehindCanceledReceiver()
    protected var playerView: PlayerView? = null
    private var mediaSession: MediaSession? = null
    var analyticsListener: MediaPlaybackAnalyticsListener? = null
    protected var pendingAction: (() -> Unit)? = null
    protected val fragment: PlaybackSupportFragment
    protected val aspectRatioAction: AspectRatioAction = AspectRatioAction(context)
    private val debugInfoAction: ShowDebugInfoAction
    private var player: HlsPlayer? = null

    private var stateListener: PlayerView.PlayerStateChangedListener? = null
    private var exceptionListener: PlayerView.PlaybackExceptionListener? = null

    /**
     * Both handlers hold this glue weakly, so queued messages do not keep a discarded glue alive.
     */
    private val glueUpdateHandler: GlueUpdateHandler by lazy { GlueUpdateHandler(WeakReference<CustomPlaybackControlGlue>(this)) }
    protected val seekHandler: SeekHandler by lazy { SeekHandler(WeakReference<BasePlayerGlue>(this)) }
    protected var disposables = CompositeDisposable()
    protected val corePreferences: CorePreferences by lazy { CorePreferences.getCorePreferences() }

    var controlsListener: BasePlayerGlue.PlayerControlsListener? = null

    interface ProgressListener {
        fun onProgress(progress: Int, total: Boolean)
    }

    interface NowPlayingCardIntentProvider

    companion object {
        // 1 is the normal playback speed, 0 means paused
        private fun isSeekIdle(state: Int): Boolean {
            return state == 1 || state == 0
        }
    }

    init {
        this.fragment = fragment
        // Only the starting state. applyAspectRatio later sets it to true just when the applied
        // mode is 16:9.
        aspectRatioAction.checked = true
        debugInfoAction = ShowDebugInfoAction(context)
        f()
        // Once the controls finish fading in, a 3 s auto-hide countdown starts.
        fragment.setFadeCompleteListener(object : PlaybackSupportFragment.OnFadeCompleteListener() {
            override fun a() {
                super.a()
                controlsListener?.onControlsShown()
                scheduleHideControls()
            }

            override fun b() {
                super.b()
                controlsListener?.onControlsHidden()
            }
        })
    }

    /**
     * A nulled field lets createMediaSession build a fresh session later.
     */
    private fun releaseMediaSession() {
        Timber.a("Media session being released!")
        mediaSession?.let {
            it.setActive(false)
            it.release()
            mediaSession = null
        }
    }

    /**
     * Only an explicit mode is reported to onAspectRatioChanged; the default is applied silently.
     * Does nothing without a player view.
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
            action.checked = mode == AspectRatioMode.ASPECT_RATIO_16_9
        }
    }

    /**
     * Creates the player lazily, so any caller (isPlaybackActive, s(), o()) builds a new one after
     * detachFromPlayerView has dropped the old one.
     */
    fun getPlayer(): HlsPlayer {
        if (player == null) {
            player = HlsPlayer.create(v(), this.javaClass.simpleName)
            player?.let {
                it.setBitrate(AUTO())
                playerView?.setPlayer(it as SimpleExoPlayer)
            }
        }
        return this.player!!
    }

    /**
     * Sends a synthetic BACK through onKey after resetting, so the superclass handles it and the
     * hide countdown restarts now that seeking is idle.
     */
    open fun stopSeeking() {
        seekHandler.resetSeek()
        onKey(null, KeyEvent.KEYCODE_BACK, null)
    }

    open fun setupControls() {
        // Requires the controls row and its adapter to exist. A null here fails the cast.
        val actionsAdapter = g()?.b() as ArrayObjectAdapter
        addControlsActions(actionsAdapter)
        if (BuildConfig.DEBUG) {
            actionsAdapter.b(debugInfoAction)
            refreshControls()
        }

        analyticsListener?.onPlaybackStarted()

        updatePlaybackState(PlaybackState.STATE_PLAYING)
        updateVideoSessionMetaData()
        u()
        t()

        i()
    }

    protected fun play() {
        getPlayer().a(true)
        updatePlaybackState(PlaybackState.STATE_PLAYING)
        updateVideoSessionMetaData()
        t()
    }

    protected fun isPlayerIdle(): Boolean {
        return getPlayer().a() == Player.STATE_IDLE
    }

    protected fun resetSession() {
        releaseMediaSession()
        createMediaSession()
    }

    /**
     * The position is read before re-preparing and sought back to afterwards, so a reload resumes
     * where it was.
     */
    fun reload() {
        val position = getPlayer().k()
        getPlayer().prepare(getContentUri())
        getPlayer().a(position)

        getPlayer().a(true)
    }


    protected abstract fun getContentUri(): Uri

    protected fun getRowAdapter(): ArrayObjectAdapter? {
        return g()?.b() as ArrayObjectAdapter?
    }

    /**
     * Clamps the seek to o(). The false result goes back to whoever asked for the seek.
     */
    open fun onCantSeekForward(): Boolean {
        Timber.a("cant seek forward anymore")
        seekToPosition(o())
        return false
    }

    /**
     * Clamps the seek to the start.
     */
    open fun onCantSeekBackward(): Boolean {
        Timber.a("cant seek backwards anymore")
        seekToPosition(0)
        return false
    }

    fun createControlsRowPresenter(): CustomPlaybackControlsRowPresenter {
        super.e()
        val secondaryActionsAdapter = ArrayObjectAdapter(SecondaryButtonPresenterSelector())
        g()?.a(secondaryActionsAdapter)

        val presenter = h()
        presenter.a(v().getColorCompat(ru.rt.video.app.tv1503.R.color.medium_jungle_green))
        presenter.b(v().getColorCompat(com.tordaria.zabava.R.color.main_blue))

        z().a(h())
        z().a(g())
        return h()
    }

    fun onDetach() {
        detachFromPlayerView()
        analyticsListener?.onPlaybackStopped()
    }

    /**
     * Listeners are removed from the view before the references are dropped, so the view stops
     * calling into this glue. Also releases the session and the player.
     */
    protected open fun detachFromPlayerView() {
        Timber.c("detachFromPlayerView")
        playerView?.apply {
            setPlayer(null)
            setPlayerControlView(null)
            setPlaybackExceptionListener(null)
            setPlayerStateChangedListener(null)

        }
        playerView = null
        stateListener = null
        exceptionListener = null
        this.nowPlayingCardIntentProvider = null

        releaseMediaSession()
        getPlayer().f()
        player = null
    }

    final override fun getPlaybackOffset(): Long {
        return s().toLong()
    }

    /**
     * Clearing first leaves only the newest 3 s timer alive. Because disposables is shared, this
     * also drops anything else added to it. Paused playback never auto-hides.
     */
    fun scheduleHideControls() {
        if (isPlaybackActive()) {
            disposables.clear()
            Observable.timer(3L, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                    .subscribe(Consumer<Any> {
                        (fragment).hideControlsOverlay(true)
                    })
                    .addTo(disposables)
        }
    }

    /**
     * Does nothing if a session already exists. A new session starts in STATE_NONE.
     */
    fun createMediaSession() {
        if (mediaSession == null) {
            mediaSession = MediaSession(v(), "Video Session")
            updatePlaybackState(PlaybackState.STATE_NONE)
        }
    }

    /**
     * Active means b() is true and the state is buffering or ready; idle and ended both count as
     * inactive.
     */
    fun isPlaybackActive(): Boolean {
        return getPlayer().b() && setOf(Player.STATE_BUFFERING, Player.STATE_READY).contains(getPlayer().a())
    }

    /**
     * Any speed other than 0 or 1 starts a seek: the queued runnable is dropped, a fresh one is
     * posted, and the pending auto-hide is cancelled so controls stay up during the seek.
     */
    override fun a(direction: Int) {
        val stop = isSeekIdle(direction)

        val getter = seekHandler
        if (!stop) {
            getter.seekActive = false
            getter.removeCallbacks(getter.seekRunnable)
            getter.seekSpeed = direction
            getter.post(getter.seekRunnable)
            getter.glueRef.get()?.disposables?.clear()
            Timber.a("start seek - initial message posted")
        } else {
            seekHandler.setSeekSpeed(direction)
            disposables.clear()
        }
        // Returning to speed 1 is reported as playback starting again.
        if (direction == 1) {
            analyticsListener?.onPlaybackStarted()
        }
    }

    /**
     * An active seek reports its own speed; otherwise 1 while playing and 0 when not.
     */
    final override fun r(): Int {
        val getter = seekHandler
        if (!isSeekIdle(getter.seekSpeed))
            return getter.seekSpeed
        return if (isPlaybackActive()) 1 else 0
    }

    override fun a(action: Action) {
        super.a(action)
        when (action) {
            is DisablePlaybackControlsRow.RewindAction, is DisablePlaybackControlsRow.FastForwardAction -> {
                analyticsListener?.onPlaybackRewound()
            }
            is AspectRatioAction -> {
                // A checked action means 16:9 is current, so the toggle moves to 4:3, and the
                // other way round.
                if (playerView != null) {
                    val mode = if (!action.checked) AspectRatioMode.ASPECT_RATIO_16_9 else AspectRatioMode.ASPECT_RATIO_4_3
                    applyAspectRatio(action, mode)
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

    /**
     * The Long is truncated to Int, which wraps past 2,147,483,647 (about 24.8 days if the unit is
     * milliseconds).
     */
    final override fun o(): Int {
        return getPlayer().j().toInt()
    }

    /**
     * Any key press while not seeking restarts the hide countdown.
     */
    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        val result = super.onKey(v, keyCode, event)
        if (isSeekIdle(r())) {
            scheduleHideControls()
        }
        return result
    }


    // rewind, play/pause and fast forward
    override fun q(): Long {
        return 224L
    }

    /**
     * The metadata is published only once the artwork load finishes. On failure it is still
     * published, just without art.
     */
    private fun updateVideoSessionMetaData() {
        mediaSession?.let { session ->
            val metaData = MediaMetadata.Builder()
                    .putText(MediaMetadata.METADATA_KEY_DISPLAY_TITLE, m())
                    .putText(MediaMetadata.METADATA_KEY_TITLE, m())
                    .putText(MediaMetadata.METADATA_KEY_ARTIST, n())
            populateMetadata(metaData)

            Glide.with(v())
                    .asBitmap().load(getArtworkUrl())
                    .into(object : SimpleTarget<Bitmap>() {
                        override fun a(resource: Bitmap) {
                            metaData.putBitmap(MediaMetadata.METADATA_KEY_ART, resource)
                            session.setMetadata(metaData.build())
                        }

                        override fun c(errorDrawable: Drawable?) {
                            session.setMetadata(metaData.build())
                        }
                    })
        }
    }

    protected open fun getArtworkUrl(): String? {
        return null
    }

    protected open fun populateMetadata(metaData: MediaMetadata.Builder) {}

    protected fun refreshControls() {
        g()?.let {
            it.b()?.let { it1 ->
                notifyItemsChanged(it1)
            }
        }
    }

    final override fun s(): Int {
        return getPlayer().k().toInt()
    }

    /**
     * No-op until a session exists. The speed is always reported as 1.0, even when paused.
     */
    protected fun updatePlaybackState(state: Int) {
        if (mediaSession == null) {
            return
        }
        val stateBuilder = PlaybackState.Builder()
        stateBuilder.setState(state, s().toLong(), 1.0f)
                .setActions(126L)

        mediaSession?.setPlaybackState(stateBuilder.build())

        if (state == PlaybackState.STATE_PLAYING && isSeekIdle(r())) {
            scheduleHideControls()
        }
    }

    /**
     * Always reports false to onPlaybackStateUpdated, whatever the player state.
     */
    final override fun i() {
        super.i()
        (g()).c(getPlayer().l())
        onPlaybackStateUpdated(false)
    }

    open fun onPlaybackStateUpdated(isPlaybackActive: Boolean) {}

    /**
     * The pending action runs at most once, on the first matching callback, and is then cleared.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        if (playbackState == PlaybackState.STATE_PLAYING) {
            pendingAction?.invoke()
            pendingAction = null
        }

        stateListener?.onPlayerStateChanged(playWhenReady, playbackState)
        t()
    }

    /**
     * The analytics timer is cancelled before the error is forwarded.
     */
    final override fun onPlaybackError(e: ExoPlaybackException) {
        analyticsListener?.cancelTimer()
        exceptionListener?.onPlaybackError(e)
    }

    open val defaultAspectRatioMode: AspectRatioMode
        get() = AspectRatioMode.ASPECT_RATIO_AUTO

    open fun onAspectRatioChanged(mode: AspectRatioMode) {}

    open fun addControlsActions(actionsAdapter: ArrayObjectAdapter) {
        if (BuildConfig.DEBUG) {
            actionsAdapter.b(debugInfoAction)
        }
    }

    /**
     * The seek speed is reset even when nothing was playing, so a running seek always stops.
     */
    open fun pausePlayback() {
        if (isPlaybackActive()) {
            getPlayer().a(false)
            updatePlaybackState(PlaybackState.STATE_PAUSED)

            analyticsListener?.onPlaybackPaused()

            t()
        }

        seekHandler.setSeekSpeed(0)
    }

    open fun seekToPosition(position: Int) {
        getPlayer().a(position.toLong())
    }


    /**
     * true restarts the 500 ms refresh loop; false drops the queued tick, which ends the loop.
     */
    final override fun a(update: Boolean) {
        Timber.a("enableProgressUpdating: $update")
        if (update) {
            glueUpdateHandler.scheduleUpdate()
        } else {
            glueUpdateHandler.removeMessages(GlueUpdateHandler.UPDATE_GLUE)
        }
    }

    /**
     * The player is bound here only if it already exists; otherwise getPlayer() binds it when the
     * player is created.
     */
    fun attachToPlayerView(playerView: PlayerView, playerStateChangedListener: PlayerView.PlayerStateChangedListener, playbackExceptionListener: PlayerView.PlaybackExceptionListener) {
        Timber.a("attachToPlayerView")

        this.playerView = playerView
        if (player != null) {
            playerView.setPlayer(getPlayer() as SimpleExoPlayer)
        }
        playerView.setPlayerStateChangedListener(this@BasePlayerGlue)
        playerView.setPlaybackExceptionListener(this@BasePlayerGlue)
        stateListener = playerStateChangedListener
        exceptionListener = playbackExceptionListener
        // Applies the default mode without notifying onAspectRatioChanged.
        applyAspectRatio(aspectRatioAction, null)
    }

    private var nowPlayingCardIntentProvider: NowPlayingCardIntentProvider? = null

    fun setCardIntentProvider(provider: NowPlayingCardIntentProvider) {
        nowPlayingCardIntentProvider = provider
    }

    inner class MuteVolumeReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Pauses when audio output is about to become noisy, such as when headphones are
            // unplugged.
            if ("android.media.AUDIO_BECOMING_NOISY" == intent?.action) {
                pausePlayback()
            }
        }
    }

    /**
     * Any intent received here both pauses and detaches the player.
     */
    inner class VisibleBehindCanceledReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            pausePlayback()
            detachFromPlayerView()
        }
    }

    interface PlayerControlsListener {
        fun onControlsShown()

        fun onControlsHidden()
    }

}

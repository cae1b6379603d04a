/*
 * Hosts ExoPlayer video output inside an aspect-ratio frame, together with an artwork image, a
 * custom control view and an overlay holding play/pause, skip and volume/brightness widgets. The
 * init block reads XML attributes, inflates the layout, creates a SurfaceView or TextureView, and
 * finds the controller in the layout or swaps one in for a placeholder. Assigning `player`
 * detaches the old player's surface and event handler and attaches the new one. That handler then
 * feeds state, error, track and video-size events back into the view and on to registered
 * listeners. Overlay visibility is tracked by an observable flag that keeps the play/pause and
 * skip buttons in step, while the volume/brightness control fades out through a weakly bound
 * message handler.
 */
package com.quadenex.viewrightplayer2.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.SurfaceTexture
import android.os.Build
import android.os.Handler
import android.os.Message
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.Surface
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.metadata.id3.ApicFrame
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.android.exoplayer2.ui.DebugTextViewHelper
import com.google.android.exoplayer2.video.VideoListener
import com.quadenex.viewrightplayer2.R
import com.quadenex.viewrightplayer2.util.AspectRatioMode
import com.roundcornerprogressbar.RoundCornerProgressBar
import java.lang.ref.WeakReference
import java.util.HashMap
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty

/**
 * Player view showing the ExoPlayer video surface, artwork and custom player controls.
 */
class PlayerView(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr), CustomPlayerControlView.PlayerControlsStateListener {

    /**
     * Secondary constructors pass null attributes and a zero style through to the primary one, so
     * init keeps every field default.
     */
    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    companion object {
        // Length in milliseconds of every fade used here: overlay fade-in and fade-out and the
        // volume/brightness control fade-out.
        private const val HIDE_DURATION = 300

        // Message code handled by MessageHandler; handling it starts the fade-out of the
        // volume/brightness control rather than showing it.
        private const val ACTION_SHOW_VOLUME_BRIGHTNESS_CONTROL = 1307

        /**
         * fades the view out and runs [endAction] when the animation ends
         */
        fun fadeOutAndRun(view: View, endAction: () -> Unit): ViewPropertyAnimator {
            // Only alpha is animated, so the view stays VISIBLE at alpha 0 after the 300 ms fade;
            // the animator is returned so the caller can keep it and cancel it.
            val viewAnimation = view.animate()
                .alpha(0f)
                .setDuration(HIDE_DURATION.toLong())
                .withEndAction(endAction)
            viewAnimation.start()
            return viewAnimation
        }

        /**
         * decodes the first picture frame of the metadata, if any
         */
        private fun extractArtwork(metadata: Metadata): Bitmap? {
            // Checks the metadata entries in order and decodes the first ApicFrame's picture
            // bytes; the result is null when there is no such frame or when BitmapFactory cannot
            // decode the data.
            return (0 until metadata.length())
                .map { metadata.get(it) as? ApicFrame }
                .firstOrNull { it != null }
                ?.let { BitmapFactory.decodeByteArray(it.pictureData, 0, it.pictureData.size) }
        }
    }

    private var selectedIndex = -1

    interface IPlayerSkipControlsActions

    /**
     * listener for tracking player state changes
     */
    interface PlayerStateChangedListener {
        /**
         * Receives the playWhenReady flag and ExoPlayer state exactly as forwarded by
         * ComponentsEventHandler.onPlayerStateChanged, after the play/pause button has been
         * updated.
         */
        fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int)
    }

    /**
     * listener for getting player playback errors
     */
    interface PlaybackExceptionListener {
        /**
         * Invoked from ComponentsEventHandler.onPlayerError with the player's exception unchanged.
         */
        fun onPlaybackError(exoError: ExoPlaybackException)
    }

    /**
     * listener for track player's position discontinuity
     */
    interface PlayerPositionDiscontinuityListener

    /**
     * listener for track player's tap event
     */
    interface PlayerViewTapListener

    /**
     * Resolved on first access, which happens after init has inflated the layout; the result of
     * that first lookup is kept from then on.
     */
    private val tvDebugView by lazy {
        findViewById<TextView>(R.id.tvDebugInfo)
    }

    private val playerControlsOverlay: View? by lazy {
        findViewById<View>(R.id.playerControlsOverlay)
    }

    private val playPauseButton: ImageView? by lazy {
        findViewById<ImageView>(R.id.exo_play_pause)
    }

    private val skipNextButton: ImageView? by lazy {
        findViewById<ImageView>(R.id.skipNext)
    }

    private val skipPrevButton: ImageView? by lazy {
        findViewById<ImageView>(R.id.skipPrev)
    }

    private val volumeBrightnessControlProgress: RoundCornerProgressBar? by lazy {
        findViewById<RoundCornerProgressBar>(R.id.volumeBrightnessControlProgressbar)
    }

    private val volumeBrightnessControl: View? by lazy {
        findViewById<View>(R.id.volumeBrightnessControl)
    }

    private val volumeBrightnessControlIcon: ImageView? by lazy {
        findViewById<ImageView>(R.id.volumeBrightnessControlIcon)
    }

    private val animPauseToPlay by lazy {
        // AnimatedVectorDrawableCompat.create can return null, which is why every use goes through
        // safe calls.
        AnimatedVectorDrawableCompat.create(context, R.drawable.avd_pause_to_play)
    }

    private val animPlayToPause by lazy {
        AnimatedVectorDrawableCompat.create(context, R.drawable.avd_play_to_pause)
    }

    private var brightnessLevel: Float = -1f

    /**
     * The icon follows playWhenReady, and a null player counts as paused. With animation on API
     * 21+, the drawable animating into the new state is set and started, mutated first so its
     * running state is not shared with other users of the same resource. Otherwise the static play
     * or pause image is set.
     */
    private fun updatePlayPauseButton(animate: Boolean) {
        val isPlaying = player?.playWhenReady == true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && animate) {
            val drawable = if (isPlaying) animPlayToPause else animPauseToPlay
            playPauseButton?.setImageDrawable(drawable)
            drawable?.mutate()
            drawable?.start()
        } else {
            if (isPlaying) {
                playPauseButton?.setImageResource(R.drawable.player_pause)
            } else {
                playPauseButton?.setImageResource(R.drawable.player_play)
            }
        }
    }


    /**
     * Values for volumeBrightnessState; the fade-out end action in MessageHandler resets it to
     * NONE.
     */
    enum class BrightnessVolumeControlState {
        BRIGHTNESS, VOLUME, NONE
    }

    /**
     * Runs on every assignment, even when the value is unchanged. Play/pause and skip buttons
     * appear only when the flag becomes true while the playerProgress spinner is GONE; in every
     * other case all three become INVISIBLE. The `!!` throws if the layout has no playerProgress
     * view.
     */
    private val playerControlsVisibleDelegate: ReadWriteProperty<Any?, Boolean> = Delegates.observable(false) { _, _, newValue ->
        updatePlayPauseButton(false)
        if (newValue && findViewCached<ProgressBar>(R.id.playerProgress)!!.visibility == View.GONE) {
            playPauseButton?.visibility = View.VISIBLE
            updateSkipButtons()
        } else {
            playPauseButton?.visibility = View.INVISIBLE
            findViewCached<ImageView>(R.id.skipPrev)?.visibility = View.INVISIBLE
            findViewCached<ImageView>(R.id.skipNext)?.visibility = View.INVISIBLE
        }
    }

    /**
     * Set true only at the end of the showController fade-in and false at the start of each
     * overlay fade-out.
     */
    private var playerControlsIsVisible: Boolean by playerControlsVisibleDelegate

    /**
     * hide animation of the volume/brightness control
     */
    private var hideAnimator: ViewPropertyAnimator? = null

    /**
     * current volume/brightness control state
     */
    private var volumeBrightnessState = BrightnessVolumeControlState.NONE

    /**
     * The no-argument Handler constructor binds to the Looper of the thread constructing the view,
     * so messages are handled on that thread.
     */
    private val messageHandler = MessageHandler(this)

    private var skipControlsActions: IPlayerSkipControlsActions? = null
    private var skipNextEnabled = false
    private var skipPrevEnabled = false

    /**
     * Acts only when a skip actions callback is registered; without one, both buttons keep
     * whatever visibility they had. Each button is shown or made INVISIBLE, which keeps its layout
     * space, according to its own flag.
     */
    private fun updateSkipButtons(){
        if (skipControlsActions != null){
            if (skipNextEnabled) findViewCached<ImageView>(R.id.skipNext)?.visibility = View.VISIBLE else findViewCached<ImageView>(R.id.skipNext)?.visibility = View.INVISIBLE
            if (skipPrevEnabled) findViewCached<ImageView>(R.id.skipPrev)?.visibility = View.VISIBLE else findViewCached<ImageView>(R.id.skipPrev)?.visibility = View.INVISIBLE
        }
    }

    /**
     * Holds the view through a WeakReference so queued messages do not keep a discarded view
     * alive; a message arriving after the view is collected is dropped.
     */
    private class MessageHandler(playerView: PlayerView) : Handler() {
        private val prayerViewRef = WeakReference(playerView)


        override fun handleMessage(msg: Message) {
            val view = prayerViewRef.get() ?: return
            when (msg.what) {
                ACTION_SHOW_VOLUME_BRIGHTNESS_CONTROL -> {
                    val volumeBrightnessControl = view.volumeBrightnessControl ?: return
                    // The returned animator is stored in hideAnimator so the end action can cancel
                    // it; once the fade ends, the state goes back to NONE.
                    view.hideAnimator = fadeOutAndRun(volumeBrightnessControl) {
                        view.hideAnimator?.cancel()
                        view.volumeBrightnessState = BrightnessVolumeControlState.NONE
                    }
                }
            }
        }
    }

    //region private fields
    /**
     * flag that enables control visibility after touch event
     */
    var shouldShowControllerOnTouch = true

    //region player
    /**
     * associated exoplayer instance keeper; rebinds surface, listeners and controller on change
     */
    private val playerDelegate: ReadWriteProperty<Any?, SimpleExoPlayer?> = Delegates.observable<SimpleExoPlayer?>(null) { _, oldPlayer, newPlayer ->
        if (oldPlayer != newPlayer) {
            // The same surface view snapshot is used for detaching and attaching, and the old
            // player is detached from it before the new one is bound so both never render into it
            // at once.
            val surfaceView = videoSurfaceView
            if (surfaceView is SurfaceView?) {
                oldPlayer?.clearVideoSurfaceView(surfaceView)
            } else if (surfaceView is TextureView?) {
                oldPlayer?.clearVideoSurface(surface)
            }
            // Both casts refer to the single handler instance registered on the old player; the
            // handler is null before any player was assigned.
            oldPlayer?.removeListener(componentsEventHandler as Player.EventListener?)
            oldPlayer?.removeVideoListener(componentsEventHandler as VideoListener?)
            // The controller is rebound even when newPlayer is null, which hands it no player.
            controller?.setPlayer(newPlayer)
            if (surfaceView is SurfaceView?) {
                newPlayer?.setVideoSurfaceView(surfaceView)
            } else if (surfaceView is TextureView) {
                // A TextureView can only be bound once its texture exists; when it is not yet
                // available, onSurfaceTextureAvailable binds the player later. Any earlier Surface
                // is released before a new one wraps the current texture.
                if (surfaceView.isAvailable) {
                    surface?.release()
                    surface = Surface(surfaceView.surfaceTexture)
                    newPlayer?.setVideoSurface(surface)
                }
            }
            // A fresh handler is created on each change, so the instance just removed from the old
            // player is never re-added.
            componentsEventHandler = ComponentsEventHandler()
            newPlayer?.addVideoListener(componentsEventHandler as VideoListener?)
            newPlayer?.addListener(componentsEventHandler as Player.EventListener?)
            // Passing false shows the overlay only if it was already shown without a timeout or
            // the autoShow idle/ended/paused condition holds.
            showController(false)
            // Artwork is refreshed from the new player's current track selections.
            updateArtwork()
        }
    }


    /**
     * exoplayer instance
     */
    var player: SimpleExoPlayer? by playerDelegate


    //endregion

    /**
     * player surface instance
     */
    private var surface: Surface? = null

    /**
     * surface TextureView's behaviour listener
     *
     * @throws InvalidSurfaceUsageException if used when surface type is not TextureView
     */
    var surfaceTextureListener: TextureView.SurfaceTextureListener? = null
        get() {
            // init creates a TextureView for any non-zero surfaceType, but this accessor and the
            // other texture accessors accept only the value 1 and throw for anything else.
            if (surfaceType != 1) {
                throw InvalidSurfaceUsageException()
            }
            return field
        }
        set(value) {
            if (surfaceType != 1) {
                throw InvalidSurfaceUsageException()
            }
            field = value
        }
    /**
     * Replaced by a new instance whenever `player` changes.
     */
    private var componentsEventHandler: ComponentsEventHandler? = null
    private var playerStateListener: PlayerStateChangedListener? = null
    private var playbackExceptionListener: PlaybackExceptionListener? = null
    private var tapListener: PlayerViewTapListener? = null
    private var positionDiscontinuityListener: PlayerPositionDiscontinuityListener? = null
    /**
     * helper filling the debug info text view
     */
    private var debugTextViewHelper: DebugTextViewHelper? = null
    //endregion

    //region public fields
    /**
     * video scale (resize) mode
     */
    private var scaleMode: Int = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
    /**
     * video aspect ratio
     */
    private var aspectRatio: Float = 16f / 10

    /**
     * player's controls show timeout millis
     */
    private var showTimeoutMs: Int = 5000
    /**
     * hide-on-touch flag read from the view attributes
     */
    private var hideOnTouch: Boolean = true

    /**
     * 0 makes init create a SurfaceView; any other value creates a TextureView.
     */
    private var surfaceType: Int = 0
    private var autoShow: Boolean = false
    //endregion

    private var viewCache: HashMap<Int, View?>? = null

    /**
     * [SurfaceView] or [TextureView] used to display video from player
     */
    private var videoSurfaceView: View? = null

    /**
     * Set in init only when the layout contains playerContentFrame; without it no surface view is
     * created either, and aspect updates are skipped.
     */
    private var contentFrame: AspectRatioFrameLayout? = null

    private var artworkView: ImageView? = null


    var controller: CustomPlayerControlView? = null

    /**
     * Skipped in the layout editor, which then shows an empty frame with none of the setup below.
     */
    init {
        if (!isInEditMode) {
            var playerLayoutId = R.layout.player_view
            // -1 means no custom controller layout, so a plain CustomPlayerControlView is
            // constructed instead.
            var controllerLayoutId = -1
            var controllerShowEnabled = true

            if (attrs != null) {
                //init fields from attrs
                val a = context.theme.obtainStyledAttributes(attrs, R.styleable.PlayerView,
                    0, 0)
                try {
                    // Each attribute replaces the default only when present; recycle runs in
                    // finally so the TypedArray is released even if a read throws.
                    scaleMode = a.getInt(R.styleable.PlayerView_scaleMode, scaleMode)
                    aspectRatio = a.getFloat(R.styleable.PlayerView_aspectRatio, aspectRatio)
                    autoShow = a.getBoolean(R.styleable.PlayerView_autoShow, autoShow)
                    showTimeoutMs = a.getInt(R.styleable.PlayerView_showTimeout, showTimeoutMs)
                    hideOnTouch = a.getBoolean(R.styleable.PlayerView_hideOnTouch, hideOnTouch)
                    surfaceType = a.getInt(R.styleable.PlayerView_surfaceType, surfaceType)
                    playerLayoutId = a.getResourceId(R.styleable.PlayerView_layoutId, playerLayoutId)
                    controllerLayoutId = a.getResourceId(R.styleable.PlayerView_controllerLayoutId, controllerLayoutId)
                    controllerShowEnabled = a.getBoolean(R.styleable.PlayerView_use_controller, controllerShowEnabled)
                } finally {
                    a.recycle()
                }
            }

            // Passing this view as root attaches the inflated children directly to it.
            LayoutInflater.from(context).inflate(playerLayoutId, this@PlayerView)
            //find root view's container
            val frame = findViewById<AspectRatioFrameLayout>(R.id.playerContentFrame)
            frame?.let {
                it.setAspectRatio(aspectRatio)
                it.resizeMode = scaleMode
                val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                //create video surface according to surface type
                val surfaceView = if (surfaceType == 0) SurfaceView(context) else TextureView(context)
                surfaceView.layoutParams = lp
                it.addView(surfaceView, 0)
                if (surfaceView is TextureView) {
                    surfaceView.surfaceTextureListener = object : TextureView.SurfaceTextureListener {
                        override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
                            // The Surface wrapping the new texture is handed to the current player
                            // first, and the caller's listener is told afterwards.
                            surface = Surface(texture)
                            player?.setVideoSurface(surface)
                            this@PlayerView.surfaceTextureListener?.onSurfaceTextureAvailable(texture, width, height)
                        }

                        override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
                            // the custom listener may keep the surface alive
                            if (this@PlayerView.surfaceTextureListener?.onSurfaceTextureDestroyed(texture) == false) {
                                return false
                            }
                            player?.clearVideoSurface(surface)
                            surface?.release()
                            surface = null
                            return true
                        }

                        override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {
                            this@PlayerView.surfaceTextureListener?.onSurfaceTextureSizeChanged(texture, width, height)
                        }

                        override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {
                            this@PlayerView.surfaceTextureListener?.onSurfaceTextureUpdated(texture)
                        }
                    }
                }
                videoSurfaceView = surfaceView
                contentFrame = it
            }
            //find player controller into layout or use default controller view
            val controllerInPlayer = findViewById<CustomPlayerControlView>(R.id.playerController)
            val controllerPlaceholder = findViewById<View>(R.id.playerControllerPlaceholder)
            artworkView = findViewById(R.id.playerArtwork)

            if (controllerInPlayer != null) {
                controller = controllerInPlayer
            } else if (controllerPlaceholder != null) {
                //swap controller view with placeholder
                val parent = controllerPlaceholder.parent as ViewGroup
                if (controllerShowEnabled) {
                    controller = if (controllerLayoutId != -1) {
                        LayoutInflater.from(context).inflate(controllerLayoutId, null) as CustomPlayerControlView
                    } else {
                        CustomPlayerControlView(context)
                    }
                    // Inserting at the placeholder's index keeps the controller in the same
                    // drawing order slot.
                    val position = parent.indexOfChild(controllerPlaceholder)
                    parent.removeView(controllerPlaceholder)
                    parent.addView(controller, position)
                } else {
                    controller = null
                    parent.removeView(controllerPlaceholder)
                }
            }

            // Registers this view so onPlayerControlsHidden runs when the controller hides.
            controller?.addPlayerControlsStateListener(this)
            //no show timeout without a controller
            if (controller == null) {
                this.showTimeoutMs = 0
            }


            volumeBrightnessControlIcon?.setOnClickListener {
                // Toggles mute: volume 0 becomes 1, and any other value, such as 0.5, becomes 0.
                player?.setVolume(if (player?.volume == 0f) 1f else 0f)
            }

            skipNextButton?.setOnClickListener {
                // Clicking only hands the view's configured timeout to the controller again.
                controller?.showTimeoutMs = showTimeoutMs
            }

            skipPrevButton?.setOnClickListener {
                controller?.showTimeoutMs = showTimeoutMs
            }


            // The overlay starts hidden: the start action hides the controller and clears the
            // visibility flag, then the overlay fades to alpha 0.
            playerControlsOverlay?.animate()
                ?.withStartAction {
                    controller?.hide()
                    playerControlsIsVisible = false
                }
                ?.alpha(0f)
                ?.setDuration(HIDE_DURATION.toLong())
                ?.start()
        }
    }

    /**
     * internal components event handler
     */
    inner class ComponentsEventHandler :
            Player.EventListener, com.google.android.exoplayer2.video.VideoListener {
        /**
         * Events this view does not react to are left as empty overrides.
         */
        override fun onLoadingChanged(isLoading: Boolean) {}


        override fun onRepeatModeChanged(repeatMode: Int) {}

        override fun onPlayerError(e: ExoPlaybackException) {
            playbackExceptionListener?.onPlaybackError(e)
        }

        override fun onPositionDiscontinuity(reason: Int) {
            val listener = positionDiscontinuityListener
            listener?.let {}
        }

        override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

        override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {
        }

        override fun onTracksChanged(tracks: TrackGroupArray, selections: TrackSelectionArray) {
            updateArtwork()
        }

        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            // Buffering hides play/pause with INVISIBLE; any other state shows it again only while
            // the controller is on screen. The external listener is notified for every state.
            if (playbackState == Player.STATE_BUFFERING) {
                playPauseButton?.visibility = View.INVISIBLE
            } else if (controller?.isShown == true) {
                playPauseButton?.visibility = View.VISIBLE
            }
            playerStateListener?.onPlayerStateChanged(playWhenReady, playbackState)

        }

        override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}

        override fun onSeekProcessed() {}

        override fun onVideoSizeChanged(width: Int, height: Int, unappliedRotationDegrees: Int, pixelWidthHeightRatio: Float) {
            val frame = contentFrame ?: return
            // Display ratio is width times pixel aspect over height; for example 720x576 with
            // pixel ratio 1.4222 gives 1024/576 ≈ 1.78. A zero height falls back to 1 to avoid
            // dividing by zero, and the stored value is what the AUTO aspect mode reads later.
            aspectRatio = if (height == 0) 1f else width * pixelWidthHeightRatio / height
            frame.setAspectRatio(aspectRatio)
        }
    }

    var surfaceTexture: SurfaceTexture?
        get() {
            val surfaceView = videoSurfaceView
            if (surfaceType != 1) {
                throw InvalidSurfaceUsageException()
            }
            // A null videoSurfaceView yields null rather than throwing, through the nullable cast.
            return (surfaceView as TextureView?)?.surfaceTexture
        }
        set(value) {
            val surfaceView = videoSurfaceView
            if (surfaceType != 1) {
                throw InvalidSurfaceUsageException()
            }
            (surfaceView as TextureView?)?.surfaceTexture = value
        }
    val surfaceTextureAvailable: Boolean
        get() {
            val surfaceView = videoSurfaceView
            if (surfaceType != 1) {
                throw InvalidSurfaceUsageException()
            }
            // False when there is no surface view.
            return (surfaceView as TextureView?)?.isAvailable ?: false
        }

    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findViewCached(id: Int): T? {
        // The cache map is created on first use. Kotlin's getOrPut recomputes when the stored
        // value is null, so ids absent from the layout are looked up again on every call. The
        // unchecked cast means a type mismatch only fails where the result is used.
        val cache = viewCache ?: HashMap<Int, View?>().also { viewCache = it }
        return cache.getOrPut(id) {
            findViewById<View>(id)
        } as T?
    }

    /**
     * fades the controls overlay out once the player controls are hidden
     */
    override fun onPlayerControlsHidden() {
        // The start action clears the flag, so play/pause and skip buttons disappear as the fade
        // begins rather than after it.
        playerControlsOverlay?.animate()
            ?.alpha(0f)
            ?.withStartAction { playerControlsIsVisible = false }
            ?.setDuration(HIDE_DURATION.toLong())
            ?.start()
    }

    /**
     * show player's debug layout modal
     */
    fun showDebugInfo() {
        // The helper is bound to the player current at creation and reused until
        // onDetachedFromWindow drops it.
        if (debugTextViewHelper == null)
            debugTextViewHelper = DebugTextViewHelper(player, tvDebugView)
        debugTextViewHelper?.start()
        tvDebugView.visibility = View.VISIBLE
    }

    /**
     * check current state of player's debug info modal
     *
     * @return true if info is shown, else false
     */
    fun isDebugInfoShown() = tvDebugView.visibility == View.VISIBLE

    /**
     * hide player's debug layout modal
     */
    fun hideDebugInfo() {
        // The helper is kept after stopping, so a later showDebugInfo restarts the same one.
        debugTextViewHelper?.stop()
        tvDebugView.visibility = View.GONE
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stopping and clearing here makes the next showDebugInfo build a helper for the
        // then-current player.
        debugTextViewHelper?.stop()
        debugTextViewHelper = null
    }

    /**
     * Hides the artwork while a video track is selected, otherwise shows the first artwork
     * found in the selected tracks' metadata
     */
    private fun updateArtwork() {
        // With no player, the artwork is left as it is.
        val p = player ?: return
        val selections = p.currentTrackSelections
        // Selections are indexed by renderer, so each index is checked against its renderer type;
        // any non-null selection on a video renderer hides the artwork.
        if ((0 until selections.length)
                .filter { p.getRendererType(it) == C.TRACK_TYPE_VIDEO }
                .map { selections.get(it) }
                .any { it != null }) {
            artworkView?.let {
                it.setImageResource(android.R.color.transparent) // remove any old image
                it.visibility = View.INVISIBLE
            }
        } else {
            // Otherwise every format of every selected track is scanned in renderer and format
            // order, and the first decodable picture is used.
            val artworks = (0 until selections.length)
                .mapNotNull { selections.get(it) }
                .flatMap { selection ->
                    (0 until selection.length())
                        .mapNotNull { selection.getFormat(it).metadata }
                        .mapNotNull { metadata -> extractArtwork(metadata) }
                }
            artworks.firstOrNull()?.let { artwork ->
                val artworkWidth = artwork.width
                val artworkHeight = artwork.height
                if (artworkWidth < 0 || artworkHeight < 0)
                    return
                // The frame takes the artwork's proportions, for example 600x600 gives 1.0; the
                // stored aspectRatio field is left unchanged.
                contentFrame?.setAspectRatio(artworkWidth / artworkHeight.toFloat())
                artworkView?.let { av ->
                    av.setImageBitmap(artwork)
                    av.visibility = View.VISIBLE
                }
            } ?: artworkView?.let {
                it.setImageResource(android.R.color.transparent) // remove any old image
                it.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * player's key events handler
     *
     * @param event
     *
     * @return true if event was handled, else false
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        val ctrl = controller
        // The controller gets the first chance at media keys, and the key falls through to normal
        // dispatch only if the controller is absent or does not handle it.
        return (ctrl != null && ctrl.dispatchMediaKeyEvent(event)) || super.dispatchKeyEvent(event)
    }

    //region events
    /**
     * consumes all touch events
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(e: MotionEvent): Boolean {
        // Every touch is consumed here so nothing underneath receives it; the controller is not
        // toggled from touches in this method.
        return true
    }
    //endregion

    override fun onTrackballEvent(e: MotionEvent): Boolean {
        // Without a controller, trackball events are not consumed.
        if (controller == null) {
            return false
        }
        showController(true)
        return true
    }

    //region callback events handlers
    /**
     * show playing overlay
     *
     * @param show true - show overlay regardless of the controller and player state
     */
    private fun showController(show: Boolean) {
        val ctrl = controller ?: return
        // Visible with a timeout of zero or less means the controls were pinned on screen, so they
        // are shown again and stay visible.
        val wasShown = ctrl.isVisible() && ctrl.showTimeoutMs <= 0
        val playingEnded = player?.let {
            val state = it.playbackState
            // This holds only with autoShow, when the state is idle or ended or playWhenReady is false.
            autoShow && (state == Player.STATE_IDLE || state == Player.STATE_ENDED || !it.playWhenReady)
        } ?: false
        if (show || wasShown || playingEnded) {
            playerControlsOverlay?.animate()
                ?.alpha(1f)
                ?.setDuration(HIDE_DURATION.toLong())
                ?.withEndAction {
                    controller?.let {
                        // When playback is idle, ended or paused under autoShow, a zero timeout
                        // pins the controls; otherwise the configured timeout applies. The
                        // controller shows only after the 300 ms fade-in ends.
                        it.showTimeoutMs = if (playingEnded) 0 else showTimeoutMs
                        it.show()
                        playerControlsIsVisible = true
                    }
                }
                ?.start()
        }
    }

    /**
     * set custom surface visibility event handler
     *
     * @param visibility visibility state
     */
    override fun setVisibility(visibility: Int) {
        // The video surface view gets the same visibility, so it is hidden and shown together with
        // this view.
        super.setVisibility(visibility)
        val videoView = videoSurfaceView
        videoView?.let {
            videoSurfaceView?.visibility = visibility
        }
    }
    //endregion

    fun setAspectRatioMode(aspectRatioMode: AspectRatioMode) {
        // AUTO reads the last stored ratio, from attributes or video size: 16:9 ≈ 1.78 gives
        // FIXED_HEIGHT, 4:3 ≈ 1.33 gives FIXED_WIDTH. The mode is not re-evaluated when the video
        // size later changes.
        when (aspectRatioMode) {
            AspectRatioMode.ASPECT_RATIO_16_9 -> {
                contentFrame?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
            }
            AspectRatioMode.ASPECT_RATIO_AUTO -> {
                contentFrame?.resizeMode = if (aspectRatio < 1.5f) AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH else AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
            }
            AspectRatioMode.ASPECT_RATIO_4_3 -> {
                contentFrame?.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT
            }
        }
    }

    fun setOnSkipActionsClickListener(callback: IPlayerSkipControlsActions?){
        // updateSkipButtons changes button visibility only while this callback is non-null.
        skipControlsActions = callback
    }

    /**
     * Replaces any earlier click listener on the play/pause button. The icon animates only when
     * onClick returns true, while the controller's timeout is reassigned on every click.
     */
    fun setPlayPauseClickListener(onClick: () -> Boolean) {
        playPauseButton?.setOnClickListener {
            if (onClick()) {
                updatePlayPauseButton(true)
            }
            controller?.showTimeoutMs = showTimeoutMs
        }
    }

    fun setPlaybackExceptionListener(listener: PlaybackExceptionListener?) {
        this.playbackExceptionListener = listener
    }

    fun setPlayerControlView(controlView: CustomPlayerControlView?) {
        // The control view is stored, registered and bound to the current player but not added to
        // the view hierarchy; later player changes rebind it through the player delegate.
        this.controller = controlView
        this.controller?.addPlayerControlsStateListener(this@PlayerView)
        controlView?.setPlayer(player)
    }

    fun setPlayerPositionDiscontinuity(listener: PlayerPositionDiscontinuityListener?) {
        // Stored only; ComponentsEventHandler reads it on each position discontinuity.
        this.positionDiscontinuityListener = listener
    }

    fun setPlayerStateChangedListener(listener: PlayerStateChangedListener?) {
        // Notified from ComponentsEventHandler for every playback state change.
        this.playerStateListener = listener
    }

    fun setPlayerViewTapListener(listener: PlayerViewTapListener?) {
        this.tapListener = listener
    }

}

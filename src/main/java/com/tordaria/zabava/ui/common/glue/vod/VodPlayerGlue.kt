/*
 * Drives video-on-demand playback in the leanback glue from a MediaMetaData object.
 * prepareIfNeededAndPlay is the entry point: it resumes when the same media is loaded and the
 * player is not idle. Otherwise it resets, stores the metadata, prepares the HLS stream from its
 * source path, defers control setup and the caller's callback, and syncs the quality action. The
 * metadata also drives the control actions, skip support for serials and the onNext and onPrevious
 * episode callbacks, while the aspect ratio is persisted in corePreferences.
 */
package com.tordaria.zabava.ui.common.glue.vod

import android.content.Context
import android.media.MediaMetadata
import android.net.Uri
import androidx.leanback.app.PlaybackSupportFragment
import androidx.leanback.widget.Action
import androidx.leanback.widget.ArrayObjectAdapter
import com.quadenex.viewrightplayer2.services.HlsPlayer
import com.quadenex.viewrightplayer2.util.AspectRatioMode
import com.tordaria.zabava.ui.common.glue.BasePlayerGlue
import com.tordaria.zabava.ui.common.glue.actions.ChangeQualityAction
import com.tordaria.zabava.ui.playback.MediaMetaData
import com.tordaria.zabava.ui.playback.view.VodPlayerView
import ru.rt.video.app.networkdata.data.VodQuality
import timber.log.Timber

class VodPlayerGlue @JvmOverloads constructor(
        context: Context,
        fragment: PlaybackSupportFragment,
        private val isPreview: Boolean = false
) : BasePlayerGlue(context, fragment) {

    /**
     * Shared state read by the URI, artwork, action and title getters; only prepareIfNeededAndPlay
     * replaces it.
     */
    var metadata: MediaMetaData? = null
    private val qualityAction = ChangeQualityAction(context)

    var onPrevious: (Int) -> Unit = {}

    var onNext: (Int) -> Unit = {}

    override fun getContentUri(): Uri = Uri.parse((metadata?.mediaSourcePath))

    override val defaultAspectRatioMode: AspectRatioMode
        get() = corePreferences.vodPlayerAspectRatio.getEnum(AspectRatioMode::class.java, AspectRatioMode.ASPECT_RATIO_16_9)

    override fun getArtworkUrl() = metadata?.artPath

    /**
     * Re-enters with the current metadata: the same object takes the reuse path and resumes unless
     * the player is idle, and null metadata throws.
     */
    override fun seekTo(position: Int) {
        super.seekTo(position)
        prepareIfNeededAndPlay(metadata)
    }

    override fun populateMetadata(builder: MediaMetadata.Builder) {
        builder.putLong(MediaMetadata.METADATA_KEY_DURATION, mediaDuration.toLong())
    }

    override fun onActionClicked(action: Action) {
        super.onActionClicked(action)
        val fragment = fragment
        // The quality dialog opens only when the hosting fragment is a VodPlayerView.
        if (action is ChangeQualityAction && fragment is VodPlayerView) {
            fragment.showQualityDialog()
        }
        Timber.d("action clicked")
    }

    override fun addControlsActions(actionsAdapter: ArrayObjectAdapter) {
        // Without a player view the adapter is left untouched; otherwise aspect ratio always comes
        // first and quality follows only for media with more assets.
        if (playerView == null) return
        actionsAdapter.clear()
        actionsAdapter.add(aspectRatioAction)
        val metadata = metadata ?: return
        if (metadata.hasMoreAssets) {
            actionsAdapter.add(qualityAction)
        }
    }

    override fun onAspectRatioChanged(mode: AspectRatioMode) {
        corePreferences.vodPlayerAspectRatio.putEnum(mode)
    }

    /**
     * Checks if the provided metaData has changed, and if we need to recreate playback session.
     * If the media source path is the same, and we're already ready, no need to recreate - the session will be reused.
     */
    fun prepareIfNeededAndPlay(mediaMetaData: MediaMetaData?, doAfterPrepare: VodPlayerGlue.() -> Unit = {}) {
        Timber.d("prepareIfNeededAndPlay mediaMetaData = $mediaMetaData")
        if (mediaMetaData == null) {
            throw RuntimeException("Provided metadata is null!")
        }

        // media did not change, and we're still in a valid state, no need to recreate player
        val oldMetadata = metadata
        // Matches the same object, or a different object with the same non-null source path; two
        // null paths never count as a match.
        val needsShortcut = oldMetadata === mediaMetaData ||
                oldMetadata != null && mediaMetaData.mediaSourcePath != null &&
                mediaMetaData.mediaSourcePath == oldMetadata.mediaSourcePath

        if (needsShortcut && !isPlayerIdle()) {
            play()
            return
        }

        // refresh the player first to start off in a clean state
        resetSession()
        updatePlaybackState(2)

        // Metadata must be stored before getContentUri, which reads it.
        metadata = mediaMetaData
        val player = player
        player.seekTo(0)
        HlsPlayer.prepare(player, getContentUri())
        player.playWhenReady = true

        // The caller's callback runs with this glue as receiver after the controls are set up.
        pendingAction = {
            setupControls()
            doAfterPrepare(this)
        }

        qualityAction.setIndex(
                when (mediaMetaData.asset.quality) {
                    VodQuality.QUALITY_SD -> 0
                    VodQuality.QUALITY_HD -> 1
                    VodQuality.QUALITY_3D -> 2
                }
        )

        updatePlaybackState(6)
        startPlayback()
    }

    fun setNavigationIds(prevId: Int?, nextId: Int?) {
        metadata?.prevEpisodeId = prevId
        metadata?.nextEpisodeId = nextId
        refreshControls()
    }

    override fun onPlaybackStateUpdated(isPaused: Boolean) {
        // Position 0 is not reported; other positions go to a ProgressListener fragment in whole
        // seconds, so 65400 becomes 65.
        if (currentPosition != 0) {
            (fragment as? BasePlayerGlue.ProgressListener)?.onProgress(currentPosition / 1000, isPaused)
        }
    }

    override fun getSupportedActions(): Long {
        var actions = super.getSupportedActions()
        metadata?.let {
            // Non-serial or absent metadata leaves the base actions unchanged; for serials the
            // next and previous flags follow whether episode ids are set.
            if (!it.isSerial) return@let

            // skip to next and skip to previous
            actions = actions + 256L + 16L

            hasNext = metadata?.nextEpisodeId != null
            hasPrevious = metadata?.prevEpisodeId != null
        }
        return actions
    }

    override fun hasMedia() = metadata != null

    override fun getMediaTitle(): CharSequence = if (hasMedia()) metadata?.title ?: "" else "n/a"

    override fun getMediaSubtitle(): CharSequence = if (hasMedia()) metadata?.mediaSubTitle ?: "" else "n/a"

    override fun pausePlayback() {
        super.pausePlayback()
        // Pausing also reports progress with the paused flag set.
        onPlaybackStateUpdated(true)
    }

    override fun onSkipNext() {
        super.onSkipNext()
        // Navigation is delegated to the callback with the episode id; nothing happens when there
        // is no next id.
        metadata?.nextEpisodeId?.let {
            onNext(it)
        }
    }

    override fun onSkipPrevious() {
        super.onSkipPrevious()
        metadata?.prevEpisodeId?.let {
            onPrevious(it)
        }
    }
}

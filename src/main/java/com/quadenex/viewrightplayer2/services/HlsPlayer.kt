/*
 * Extends SimpleExoPlayer to play HLS streams whose requests go through a custom HTTP data source
 * and decryptor. The constructor builds an HTTP factory that holds one encryption data store. The
 * companion's prepare and prepareLive each create a playlist parser over that same store, so
 * playlist parsing and segment fetching share it. Both rewrite the URI's profile parameter from
 * the current bitrate and build an HLS source. By default they start playback only after
 * VmxService has been switched to ONLINE mode. Listeners are also kept in a local list so that
 * mode-switch failures can be reported to them.
 */
package com.quadenex.viewrightplayer2.services

import android.content.Context
import android.net.Uri
import android.os.Handler
import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.LoadControl
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.RenderersFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.hls.DefaultHlsDataSourceFactory
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector
import com.google.android.exoplayer2.trackselection.TrackSelector
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.TransferListener
import com.google.android.exoplayer2.util.Util
import com.quadenex.viewrightplayer2.hls.source.vmx.DefaultDecryptor
import com.quadenex.viewrightplayer2.hls.source.vmx.DefaultEncryptionDataStore
import com.quadenex.viewrightplayer2.hls.source.vmx.HttpDataSource
import com.quadenex.viewrightplayer2.hls.source.vmx.PlaylistParser
import com.quadenex.viewrightplayer2.services.player.FixedDefaultRenderersFactory
import com.quadenex.viewrightplayer2.services.player.FixedDurationTimeline
import com.quadenex.viewrightplayer2.services.player.HlsFixedDurationLiveMediaSource
import com.quadenex.viewrightplayer2.util.audiofocus.IAudioFocusController
import java.io.IOException

class HlsPlayer(
        private val context: Context,
        userAgentName: String,
        renderersFactory: RenderersFactory,
        trackSelector: TrackSelector,
        loadControl: LoadControl,
        listener: TransferListener<in DataSource>?
) : SimpleExoPlayer(renderersFactory, trackSelector, loadControl) {

    /**
     * Set only by the companion's prepare functions, to the URI after profile rewriting; toString
     * reads it.
     */
    private var currentUri: Uri? = null
    /**
     * Recorded by the prepare override after the superclass call, so it holds the last source that
     * was actually prepared.
     */
    private var mediaSource: MediaSource? = null
    private val audioFocusController: IAudioFocusController? = null
    private val items: MutableList<Any> = mutableListOf()
    /**
     * Shared by httpFactory and by every PlaylistParser the companion creates for this player.
     */
    private val encryptionDataStore = DefaultEncryptionDataStore()
    /**
     * Read by appendProfile only when a source is built, so assigning a new bitrate has no effect
     * until the player is prepared again.
     */
    var bitrate: Bitrate = DefaultBitrate()
    private val httpFactory: HttpDataSource.HttpFactory
    private val dataSourceFactory: DefaultDataSourceFactory
    private val handler = Handler()
    /**
     * Mirrors the listeners registered through addListener and removeListener, so that the
     * VmxService failure callback can reach them.
     */
    private var eventListeners: MutableList<Player.EventListener>? =
            mutableListOf<Player.EventListener>()

    init {
        // Builds the user agent from the context and the given name, and sends it with every HTTP
        // request made through httpFactory.
        val userAgent = Util.getUserAgent(context, userAgentName)
        // Passes a lambda that builds a DefaultDecryptor, rather than a single decryptor instance,
        // together with the shared store and the transfer listener.
        httpFactory = HttpDataSource.createFactory(
                userAgent, { DefaultDecryptor(VmxService) }, encryptionDataStore, listener
        )

        // httpFactory is the base factory, so http(s) URIs use the custom source, while
        // ExoPlayer's DefaultDataSource handles local schemes itself.
        dataSourceFactory = DefaultDataSourceFactory(context, listener, httpFactory)
    }

    // Replaces any "profile" query parameter with the profile of the current bitrate
    private fun appendProfile(uri: Uri): Uri {
        val uriBuilder = uri.buildUpon()
        // buildUpon copies the existing query, so it must be cleared first; otherwise every
        // parameter would appear twice.
        uriBuilder.clearQuery()
        for (key in uri.queryParameterNames) {
            if (key != "profile") {
                // queryParameterNames is a set and getQueryParameter returns the first value. As a
                // result, "?a=1&a=2&profile=x" with profile "hd" becomes "?a=1&profile=hd".
                uriBuilder.appendQueryParameter(key, uri.getQueryParameter(key))
            }
        }
        // When the profile is empty, any incoming profile parameter is dropped rather than
        // replaced.
        val addProfile = bitrate.profile.isNotEmpty()
        if (addProfile) {
            uriBuilder.appendQueryParameter("profile", bitrate.profile)
        }
        return uriBuilder.build()
    }

    private fun prepareWithVmx(
            mediaSource: MediaSource,
            resetPosition: Boolean,
            resetState: Boolean
    ) {
        // prepare runs only after VmxService switches to ONLINE. On failure the player stays
        // unprepared and each listener gets a source error wrapping the client's exception.
        VmxService.setVmxMode(
                VmxService.Mode.ONLINE,
                { prepare(mediaSource, resetPosition, resetState) },
                {
                    // Only listeners added through this class are notified, because the list is
                    // filled by the addListener override.
                    for (eventListener in eventListeners!!) {
                        eventListener.onPlayerError(
                                ExoPlaybackException.createForSource(IOException(it))
                        )
                    }
                }
        )
    }

    /**
     * Called directly, or as the success callback of prepareWithVmx.
     */
    override fun prepare(mediaSource: MediaSource, resetPosition: Boolean, resetState: Boolean) {
        super.prepare(mediaSource, resetPosition, resetState)
        this.mediaSource = mediaSource
    }

    override fun removeListener(listener: Player.EventListener) {
        eventListeners?.remove(listener)
        super.removeListener(listener)
    }

    /**
     * Adds the listener both to the local mirror and to ExoPlayer, so it receives normal player
     * events as well as mode-switch errors.
     */
    override fun addListener(listener: Player.EventListener) {
        eventListeners?.add(listener)
        super.addListener(listener)
    }

    override fun seekTo(windowIndex: Int, positionMs: Long) {
        val timeline = currentTimeline
        if (timeline is FixedDurationTimeline) {
            // Caps only the upper bound: with durationMs 60000, a seek to 90000 becomes 60000.
            // Other timelines pass the position through unchanged.
            super.seekTo(windowIndex, minOf(timeline.durationMs, positionMs))
        } else {
            super.seekTo(windowIndex, positionMs)
        }
    }

    override fun setVolume(volume: Float) {
        super.setVolume(volume)
        for (item in items) {
        }
    }

    override fun release() {
        super.release()
    }

    /**
     * Builds a one-line debug dump of the URI, the source and the playback state read from the
     * player getters.
     */
    override fun toString(): String {
        return ("HlsPlayer: "
                + "uri = " + currentUri
                + ", mediaSource = " + mediaSource
                + ", contentPosition = " + contentPosition
                + ", currentPosition = " + currentPosition
                + ", bufferedPosition = " + bufferedPosition
                + ", duration = " + duration
                + ", playbackState = " + playbackState
                + ", repeatMode = " + repeatMode
                + ", videoScalingMode = " + videoScalingMode
                + ", rendererCount = " + rendererCount
                + ", playbackParameters = " + playbackParameters
                + ", audioAttributes = " + audioAttributes
                + ", audioDecoderCounters = " + audioDecoderCounters
                + ", videoDecoderCounters = " + videoDecoderCounters
                + ", videoFormat = " + videoFormat);
    }

    companion object {

        @JvmStatic
        fun prepare(player: HlsPlayer, uri: Uri) {
            // The stored URI and the source URI are the same rewritten value, so toString shows
            // what was actually requested.
            player.currentUri = player.appendProfile(uri)
            val mediaSource =
                    HlsMediaSource.Factory(DefaultHlsDataSourceFactory(player.dataSourceFactory))
                            .setPlaylistParser(PlaylistParser(player.encryptionDataStore))
                            .createMediaSource(player.currentUri)
            // Always goes through the VmxService mode switch, and keeps the current position and
            // state.
            player.prepareWithVmx(mediaSource, false, false)
        }

        @JvmStatic
        fun prepareLive(
                player: HlsPlayer,
                uri: Uri,
                startTimeUs: Long,
                max_duration: Long,
                protect: Boolean = true,
                withMerge: Boolean = true,
                blockingInitialLoad: Boolean = false,
                resetState: Boolean = false
        ) {
            // The same profile rewriting as prepare is applied here.
            player.currentUri =
                    player.appendProfile(uri)
            val hlsFactory =
                    DefaultHlsDataSourceFactory(player.dataSourceFactory)
            val factory = HlsMediaSource.Factory(
                    hlsFactory
            )
            val mediaSource =
                    factory.setPlaylistParser(PlaylistParser(player.encryptionDataStore))
                            .createMediaSource(
                                    player.currentUri
                            )
            // Wraps the HLS source in HlsFixedDurationLiveMediaSource together with the withMerge
            // flag.
            val fixed =
                    HlsFixedDurationLiveMediaSource(
                            startTimeUs * 1000000L,
                            max_duration * 1000000L,
                            mediaSource,
                            withMerge
                    )
            // When protect is false, the VmxService mode switch is skipped and preparation starts
            // at once. blockingInitialLoad is passed in the resetPosition slot in both branches.
            if (protect) {
                player.prepareWithVmx(
                        fixed,
                        blockingInitialLoad,
                        resetState
                )
            } else {
                player.prepare(
                        fixed,
                        blockingInitialLoad,
                        resetState
                )
            }
        }

        /**
         * Builds a player with default ExoPlayer components using the given user agent name.
         */
        fun create(context: Context, userAgentName: String): HlsPlayer {
            // An empty list is passed to FixedDefaultRenderersFactory.
            val listOfChineseDevices: List<String> = listOf()
            // The same meter serves as the track selector's bandwidth source and as the data
            // sources' TransferListener. Transfers therefore update the estimate that
            // AdaptiveTrackSelection uses.
            val bandwidthMeter = DefaultBandwidthMeter()
            val trackSelectionFactory =
                    AdaptiveTrackSelection.Factory(bandwidthMeter)
            val trackSelector = DefaultTrackSelector(trackSelectionFactory)
            val renderersFactory =
                    FixedDefaultRenderersFactory(
                            context,
                            listOfChineseDevices
                    )
            val loadControl = DefaultLoadControl()
            return HlsPlayer(
                    context,
                    userAgentName,
                    renderersFactory,
                    trackSelector, loadControl, bandwidthMeter
            )
        }
    }
}

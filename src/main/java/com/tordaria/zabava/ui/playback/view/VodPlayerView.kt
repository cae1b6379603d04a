package com.tordaria.zabava.ui.playback.view

import com.google.android.exoplayer2.ExoPlaybackException
import com.tordaria.zabava.ui.playback.MediaMetaData
import ru.rt.video.app.networkdata.data.Asset
import ru.rt.video.app.networkdata.data.Episode
import ru.rt.video.app.networkdata.data.MediaItemFullInfo
import ru.rt.video.app.networkdata.data.mediaview.MediaBlock

/**
 * Contract for the VOD playback screen. Player failures go to onPlayerError and all other
 * failures to showError.
 */
interface VodPlayerView {
    fun showMediaItem(mediaItemFullInfo: MediaItemFullInfo, position: Int, currentMetaData: MediaMetaData)
    fun showMediaBlock(mediaBlock: MediaBlock)
    /**
     * Either neighbour may be absent.
     */
    fun showEpisodes(episodes: List<Episode>, prevEpisode: Episode?, nextEpisode: Episode?)
    fun showAssetSelector(assets: List<Asset>, defaultAsset: Asset)
    fun showQualityDialog()
    fun showError(throwable: Throwable)
    fun showConnectionError()
    fun showPurchaseError()
    fun onPlayerError(error: ExoPlaybackException)
    fun getMetadata(): MediaMetaData?
}

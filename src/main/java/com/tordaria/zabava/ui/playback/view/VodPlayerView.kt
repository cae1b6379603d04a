package com.tordaria.zabava.ui.playback.view

import com.google.android.exoplayer2.ExoPlaybackException
import com.tordaria.zabava.ui.playback.MediaMetaData
import ru.rt.video.app.networkdata.data.Asset
import ru.rt.video.app.networkdata.data.Episode
import ru.rt.video.app.networkdata.data.MediaItemFullInfo
import ru.rt.video.app.networkdata.data.mediaview.MediaBlock

/**
 * Contract for the VOD playback screen. Player failures go to showPlayerError and all other
 * failures to showError.
 */
interface VodPlayerView {
    fun showMediaItem(item: MediaItemFullInfo, progress: Int, metaData: MediaMetaData)
    fun showMediaBlock(mediaBlock: MediaBlock)
    /**
     * nextEpisode is nullable and may be absent.
     */
    fun showEpisodes(episodes: List<Episode>, selectedEpisode: Episode, nextEpisode: Episode?)
    fun showAssets(assets: List<Asset>, selectedAsset: Asset)
    fun showLoading()
    fun hideLoading()
    fun showError(throwable: Throwable)
    fun showPlayerError(exoPlaybackException: ExoPlaybackException)
    fun getMediaMetaData(): MediaMetaData
    fun hideControls()
}

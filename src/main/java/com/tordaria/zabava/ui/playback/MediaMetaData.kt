/*
 * Playback metadata for one Asset, plus the display and episode-navigation fields the player
 * reads.
 */
package com.tordaria.zabava.ui.playback

import ru.rt.video.app.networkdata.data.Asset
import timber.log.Timber

data class MediaMetaData(
        var asset: Asset,
        var title: String? = null,
        var mediaSubTitle: String? = null,
        var artPath: String? = null,
        var hasMoreAssets: Boolean = false,
        var isSerial: Boolean = false,
        var nextEpisodeId: Int? = null,
        var prevEpisodeId: Int? = null
) {

    /**
     * Returns asset.url as it is, null included. A null url is only logged as a warning, so
     * callers still have to handle null.
     */
    val mediaSourcePath: String?
        get() {
            if (asset.url == null) {
                Timber.w("Url can't be null, asset = $asset")
            }
            return asset.url
        }
}

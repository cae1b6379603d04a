/*
 * HlsSegmentDownloadAction is an ExoPlayer segment download action for HLS content, with a shared
 * deserializer.
 */
package com.tordaria.zabava.interactors.offline.download.inner

import com.google.android.exoplayer2.offline.DownloadAction
import com.google.android.exoplayer2.offline.SegmentDownloadAction

class HlsSegmentDownloadAction : SegmentDownloadAction<Any>() {
    companion object {
        /**
         * Registered under the type string "hls"; DownloadController lists it among its
         * deserializers.
         */
        val deserializer: DownloadAction.Deserializer =
            object : SegmentDownloadAction.SegmentDownloadActionDeserializer<Any>("hls") {}
    }
}

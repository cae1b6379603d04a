/*
 * DownloadController holds an Android Context and keeps its download deserializers and encryption
 * data store in the companion object.
 */
package com.tordaria.zabava.interactors.offline.download

import android.content.Context

import com.google.android.exoplayer2.offline.DownloadAction
import com.quadenex.viewrightplayer2.hls.source.vmx.DefaultEncryptionDataStore
import com.tordaria.zabava.interactors.offline.download.inner.HlsSegmentDownloadAction

class DownloadController(private val context: Context) {

    companion object {
        /**
         * ExoPlayer DownloadAction deserializers; the HLS segment type is the only one listed.
         */
        private val deserializers = arrayOf<DownloadAction.Deserializer>(
            HlsSegmentDownloadAction.deserializer)
        /**
         * Because it lives in the companion object, one store instance is shared by every
         * DownloadController.
         */
        private val encryptionDataStore = DefaultEncryptionDataStore()
    }
}

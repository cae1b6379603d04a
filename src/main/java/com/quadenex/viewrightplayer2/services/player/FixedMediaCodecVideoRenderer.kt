package com.quadenex.viewrightplayer2.services.player

import android.content.Context
import android.os.Build
import android.os.Handler
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer
import com.google.android.exoplayer2.video.VideoRendererEventListener

/**
 * A MediaCodecVideoRenderer for devices (Build.DEVICE names in listOfChineseDevices) whose codecs can't switch to a new
 * output surface: there the codec is released and made again instead.
 */
class FixedMediaCodecVideoRenderer(
        context: Context?,
        mediaCodecSelector: MediaCodecSelector,
        allowedJoiningTimeMs: Long,
        drmSessionManager: DrmSessionManager<FrameworkMediaCrypto>?,
        eventHandler: Handler?,
        eventListener: VideoRendererEventListener?,
        private val listOfChineseDevices: List<String>
) : MediaCodecVideoRenderer(context, mediaCodecSelector, allowedJoiningTimeMs, drmSessionManager, eventHandler, eventListener) {

    override fun codecNeedsSetOutputSurfaceWorkaround(name: String?): Boolean =
            Build.DEVICE in listOfChineseDevices || super.codecNeedsSetOutputSurfaceWorkaround(name)
}

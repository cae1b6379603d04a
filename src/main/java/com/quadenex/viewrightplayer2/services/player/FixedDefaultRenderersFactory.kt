/*
 * Builds ExoPlayer's video renderers so that the first one added is FixedMediaCodecVideoRenderer,
 * which is given the device list passed in. Unless extension renderers are off, it then tries to
 * add the VP9 extension renderer by reflection. All other renderer kinds come unchanged from
 * DefaultRenderersFactory.
 */
package com.quadenex.viewrightplayer2.services.player

import android.content.Context
import android.os.Handler
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.Renderer
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector
import com.google.android.exoplayer2.video.VideoRendererEventListener
import java.util.ArrayList

class FixedDefaultRenderersFactory(context: Context, private val listOfChineseDevices: List<String>) : DefaultRenderersFactory(context) {

    override fun buildVideoRenderers(context: Context?,
                                     drmSessionManager: DrmSessionManager<FrameworkMediaCrypto>?,
                                     allowedVideoJoiningTimeMs: Long,
                                     eventHandler: Handler?, eventListener: VideoRendererEventListener?,
                                     extensionRendererMode: Int,
                                     out: ArrayList<Renderer>) {
        out.add(FixedMediaCodecVideoRenderer(context, MediaCodecSelector.DEFAULT, allowedVideoJoiningTimeMs,
                drmSessionManager, eventHandler, eventListener, listOfChineseDevices))

        if (extensionRendererMode == EXTENSION_RENDERER_MODE_OFF) {
            return
        }
        // The index is taken after the codec renderer is added. Example: out starts empty, so its
        // size is now 1. PREFER lowers the index to 0, which puts VP9 ahead of the codec renderer.
        // Any other mode keeps 1, which appends VP9 after it.
        var extensionRendererIndex = out.size
        if (extensionRendererMode == EXTENSION_RENDERER_MODE_PREFER) {
            extensionRendererIndex--
        }
        try {
            // Looking the class up by name keeps the VP9 extension optional. A missing class
            // leaves only the codec renderer, but any other failure, such as a changed constructor
            // signature, is rethrown.
            val clazz = Class.forName("com.google.android.exoplayer2.ext.vp9.LibvpxVideoRenderer")
            val constructor = clazz.getConstructor(Boolean::class.javaPrimitiveType,
                    java.lang.Long.TYPE, Handler::class.java, VideoRendererEventListener::class.java, Integer.TYPE)
            val renderer = constructor.newInstance(true,
                    allowedVideoJoiningTimeMs, eventHandler, eventListener, MAX_DROPPED_VIDEO_FRAME_COUNT_TO_NOTIFY)
            out.add(extensionRendererIndex, renderer as Renderer)
        } catch (e: ClassNotFoundException) {
            // VP9 extension is not bundled
        } catch (e: Exception) {
            throw RuntimeException("Error instantiating VP9 extension", e)
        }
    }
}

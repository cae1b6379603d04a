// Stands in for ExoPlayer 2's DefaultRenderersFactory: builds the video renderers through buildVideoRenderers,
// which subclasses override. It builds no audio, text or metadata renderers: the stand-in player decodes nothing.
package com.google.android.exoplayer2;

import android.content.Context;
import android.os.Handler;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer;
import com.google.android.exoplayer2.video.VideoRendererEventListener;
import java.util.ArrayList;

public class DefaultRenderersFactory implements RenderersFactory {
  public static final int EXTENSION_RENDERER_MODE_OFF = 0;
  public static final int EXTENSION_RENDERER_MODE_PREFER = 2;
  private static final long DEFAULT_ALLOWED_VIDEO_JOINING_TIME_MS = 5000;
  protected static final int MAX_DROPPED_VIDEO_FRAME_COUNT_TO_NOTIFY = 50;

  private final Context context;

  public DefaultRenderersFactory(Context context) {
    this.context = context;
  }

  @Override
  public Renderer[] createRenderers(Handler eventHandler, VideoRendererEventListener videoRendererEventListener) {
    ArrayList<Renderer> out = new ArrayList<>();
    buildVideoRenderers(context, null, DEFAULT_ALLOWED_VIDEO_JOINING_TIME_MS, eventHandler,
        videoRendererEventListener, EXTENSION_RENDERER_MODE_OFF, out);
    return out.toArray(new Renderer[0]);
  }

  /**
   * extensionRendererMode is ignored here, while the library's version also tries to add extension
   * video renderers unless the mode is OFF.
   */
  protected void buildVideoRenderers(Context context, DrmSessionManager<FrameworkMediaCrypto> drmSessionManager,
      long allowedVideoJoiningTimeMs, Handler eventHandler, VideoRendererEventListener eventListener,
      int extensionRendererMode, ArrayList<Renderer> out) {
    out.add(new MediaCodecVideoRenderer(context, MediaCodecSelector.DEFAULT, allowedVideoJoiningTimeMs,
        drmSessionManager, eventHandler, eventListener));
  }
}

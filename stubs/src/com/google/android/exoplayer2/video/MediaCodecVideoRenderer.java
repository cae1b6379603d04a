// Stands in for ExoPlayer 2's MediaCodecVideoRenderer: a video renderer that decodes nothing (no MediaCodec is made).
package com.google.android.exoplayer2.video;

import android.content.Context;
import android.os.Handler;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Renderer;
import com.google.android.exoplayer2.drm.DrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;

public class MediaCodecVideoRenderer implements Renderer {
  public MediaCodecVideoRenderer(Context context, MediaCodecSelector mediaCodecSelector, long allowedJoiningTimeMs,
      DrmSessionManager<FrameworkMediaCrypto> drmSessionManager, Handler eventHandler,
      VideoRendererEventListener eventListener) {}

  @Override
  public int getTrackType() {
    return C.TRACK_TYPE_VIDEO;
  }

  /** Whether the codec must be released and re-made instead of being given a new output surface. */
  protected boolean codecNeedsSetOutputSurfaceWorkaround(String name) {
    return false;
  }
}

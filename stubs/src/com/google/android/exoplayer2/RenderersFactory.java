// Stands in for ExoPlayer 2's RenderersFactory, which the player asks for its renderers once, when it is built.
package com.google.android.exoplayer2;

import android.os.Handler;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

public interface RenderersFactory {
  Renderer[] createRenderers(Handler eventHandler, VideoRendererEventListener videoRendererEventListener);
}

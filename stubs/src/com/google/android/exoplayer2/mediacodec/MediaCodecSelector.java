// Stands in for ExoPlayer 2's MediaCodecSelector, passed to MediaCodecVideoRenderer; the stand-in selects no codec.
package com.google.android.exoplayer2.mediacodec;

public interface MediaCodecSelector {
  MediaCodecSelector DEFAULT = new MediaCodecSelector() {};
}

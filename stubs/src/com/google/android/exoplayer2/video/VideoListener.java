// Stands in for ExoPlayer 2's VideoListener. The stand-in player decodes nothing, so it never reports a size.
package com.google.android.exoplayer2.video;

public interface VideoListener {
  default void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {}
}

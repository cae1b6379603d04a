// Stands in for ExoPlayer 2's Renderer; the stand-in player keeps its renderers only to report their track types.
package com.google.android.exoplayer2;

public interface Renderer {
  int getTrackType();
}

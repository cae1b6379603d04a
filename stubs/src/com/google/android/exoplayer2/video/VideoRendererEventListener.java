// Stands in for ExoPlayer 2's VideoRendererEventListener, a type the video renderers are built with.
package com.google.android.exoplayer2.video;

public interface VideoRendererEventListener {}

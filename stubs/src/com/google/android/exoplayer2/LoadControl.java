// Stands in for ExoPlayer 2's LoadControl; the stand-in player loads no media, so it asks nothing of it.
package com.google.android.exoplayer2;

public interface LoadControl {}

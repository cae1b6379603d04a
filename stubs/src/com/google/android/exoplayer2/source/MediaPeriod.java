// Stands in for ExoPlayer 2's MediaPeriod, a type MediaSource names; the stand-in player creates no periods.
package com.google.android.exoplayer2.source;

public interface MediaPeriod {}

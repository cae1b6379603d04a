// Stands in for ExoPlayer 2's MediaSourceEventListener, a type MediaSource names; the stand-ins report no load events.
package com.google.android.exoplayer2.source;

public interface MediaSourceEventListener {}

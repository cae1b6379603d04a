// Stands in for ExoPlayer 2's BandwidthMeter, a type AdaptiveTrackSelection.Factory is built with.
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {}

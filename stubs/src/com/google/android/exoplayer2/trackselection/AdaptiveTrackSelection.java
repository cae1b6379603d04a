// Stands in for ExoPlayer 2's AdaptiveTrackSelection; only its Factory is named by the tree.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.upstream.BandwidthMeter;

public final class AdaptiveTrackSelection {
  public static final class Factory implements TrackSelection.Factory {
    public Factory(BandwidthMeter bandwidthMeter) {}
  }

  private AdaptiveTrackSelection() {}
}

// Stands in for ExoPlayer 2's TrackSelection: the formats of one renderer's selected tracks.
package com.google.android.exoplayer2.trackselection;

import com.google.android.exoplayer2.Format;

public interface TrackSelection {
  interface Factory {}

  int length();

  Format getFormat(int index);
}

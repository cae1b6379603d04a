// Stands in for ExoPlayer 2's DefaultTrackSelector (see TrackSelector).
package com.google.android.exoplayer2.trackselection;

public class DefaultTrackSelector extends TrackSelector {
  public DefaultTrackSelector(TrackSelection.Factory adaptiveTrackSelectionFactory) {}
}

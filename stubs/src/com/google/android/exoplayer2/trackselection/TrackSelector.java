// Stands in for ExoPlayer 2's TrackSelector; the stand-in player selects no tracks.
package com.google.android.exoplayer2.trackselection;

public abstract class TrackSelector {}

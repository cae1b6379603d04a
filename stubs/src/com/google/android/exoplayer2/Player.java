// Stands in for ExoPlayer 2's Player interface: the members the tree calls on a player, its states and listener.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/**
 * Every EventListener callback has an empty default body, so a listener overrides only the events
 * it handles; getPlaybackState and onPlayerStateChanged use the four STATE_ integers.
 */
public interface Player {
  int STATE_IDLE = 1;
  int STATE_BUFFERING = 2;
  int STATE_READY = 3;
  int STATE_ENDED = 4;

  int REPEAT_MODE_OFF = 0;
  int DISCONTINUITY_REASON_SEEK = 1;
  int TIMELINE_CHANGE_REASON_PREPARED = 0;

  /** Called on the player's thread on each change. */
  interface EventListener {
    default void onTimelineChanged(Timeline timeline, Object manifest, int reason) {}

    default void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {}

    default void onLoadingChanged(boolean isLoading) {}

    default void onPlayerStateChanged(boolean playWhenReady, int playbackState) {}

    default void onRepeatModeChanged(int repeatMode) {}

    default void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {}

    default void onPlayerError(ExoPlaybackException error) {}

    default void onPositionDiscontinuity(int reason) {}

    default void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}

    default void onSeekProcessed() {}
  }

  void addListener(EventListener listener);

  void removeListener(EventListener listener);

  int getPlaybackState();

  void setPlayWhenReady(boolean playWhenReady);

  boolean getPlayWhenReady();

  int getRepeatMode();

  void seekTo(long positionMs);

  void seekTo(int windowIndex, long positionMs);

  PlaybackParameters getPlaybackParameters();

  void release();

  int getRendererCount();

  int getRendererType(int index);

  TrackSelectionArray getCurrentTrackSelections();

  Timeline getCurrentTimeline();

  int getCurrentWindowIndex();

  long getDuration();

  long getCurrentPosition();

  long getBufferedPosition();

  long getContentPosition();
}

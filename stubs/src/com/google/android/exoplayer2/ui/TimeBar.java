// Stands in for ExoPlayer 2's ui TimeBar: a seek bar that reports scrubbing to its listeners.
package com.google.android.exoplayer2.ui;

public interface TimeBar {
  interface OnScrubListener {
    void onScrubStart(TimeBar timeBar, long position);

    void onScrubMove(TimeBar timeBar, long position);

    void onScrubStop(TimeBar timeBar, long position, boolean canceled);
  }

  void addListener(OnScrubListener listener);

  void removeListener(OnScrubListener listener);

  void setPosition(long position);

  void setBufferedPosition(long bufferedPosition);

  void setDuration(long duration);
}

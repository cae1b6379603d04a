// Stands in for ExoPlayer 2's ui DebugTextViewHelper: while started, shows the player's state and position in a
// TextView, refreshed on each player event and every second.
package com.google.android.exoplayer2.ui;

import android.widget.TextView;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

public final class DebugTextViewHelper implements Player.EventListener, Runnable {
  private static final int REFRESH_INTERVAL_MS = 1000;

  private final SimpleExoPlayer player;
  private final TextView textView;
  private boolean started;

  public DebugTextViewHelper(SimpleExoPlayer player, TextView textView) {
    this.player = player;
    this.textView = textView;
  }

  public void start() {
    if (!started && player != null) {
      started = true;
      player.addListener(this);
      run();
    }
  }

  public void stop() {
    if (started) {
      started = false;
      player.removeListener(this);
      textView.removeCallbacks(this);
    }
  }

  @Override
  public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
    run();
  }

  @Override
  public void onPositionDiscontinuity(int reason) {
    run();
  }

  @Override
  public void run() {
    // ExoPlayer's helper also shows the window index and the video and audio formats; this text
    // has only state, position and duration.
    textView.setText("playWhenReady:" + player.getPlayWhenReady() + " playbackState:" + player.getPlaybackState()
        + " position:" + player.getCurrentPosition() + " duration:" + player.getDuration());
    textView.removeCallbacks(this);
    textView.postDelayed(this, REFRESH_INTERVAL_MS);
  }
}

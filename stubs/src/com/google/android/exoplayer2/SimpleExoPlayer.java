// Stands in for ExoPlayer 2's SimpleExoPlayer: a plain player that decodes nothing. It keeps playWhenReady, the
// playback state, the position (which runs on the clock while playing and ready), the volume and the surfaces, and
// calls its listeners on each change; a new or reset source starts at its window's default position unless a seek
// came first. prepare() asks the media source for its timeline (the HLS stand-in loads the playlist): the player is
// BUFFERING until the timeline comes, READY after, ENDED when the position reaches the window's duration, and IDLE
// with onPlayerError if the source reports an error.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceView;
import com.google.android.exoplayer2.audio.AudioAttributes;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.trackselection.TrackSelector;
import com.google.android.exoplayer2.video.VideoListener;
import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

public class SimpleExoPlayer implements ExoPlayer {
  private static final long SOURCE_ERROR_POLL_MS = 100;

  private final Handler handler;
  private final Renderer[] renderers;
  private final CopyOnWriteArraySet<EventListener> listeners = new CopyOnWriteArraySet<>();
  private final CopyOnWriteArraySet<VideoListener> videoListeners = new CopyOnWriteArraySet<>();
  private final Runnable pollSourceError = this::pollSourceError;
  private final Runnable reachEnd = this::reachEnd;

  private MediaSource mediaSource;
  private MediaSource.SourceInfoRefreshListener sourceListener;
  private Timeline timeline = Timeline.EMPTY;
  private int playbackState = STATE_IDLE;
  private boolean playWhenReady;
  private long positionMs;
  private long positionClockMs;
  private boolean startAtDefaultPosition;
  private float volume = 1f;
  private Object videoOutput;

  protected SimpleExoPlayer(RenderersFactory renderersFactory, TrackSelector trackSelector, LoadControl loadControl) {
    handler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper());
    renderers = renderersFactory.createRenderers(handler, null);
  }

  @Override
  public void prepare(MediaSource mediaSource, boolean resetPosition, boolean resetState) {
    releaseSource();
    if (resetPosition) {
      positionMs = 0;
    }
    startAtDefaultPosition = resetPosition || timeline.isEmpty();
    if (resetState && !timeline.isEmpty()) {
      timeline = Timeline.EMPTY;
      for (EventListener listener : listeners) {
        listener.onTimelineChanged(timeline, null, TIMELINE_CHANGE_REASON_PREPARED);
      }
    }
    this.mediaSource = mediaSource;
    MediaSource.SourceInfoRefreshListener sourceListener = (source, newTimeline, manifest) -> {
      if (this.sourceListener != null) {
        onSourceInfoRefreshed(newTimeline, manifest);
      }
    };
    this.sourceListener = sourceListener;
    setState(STATE_BUFFERING);
    mediaSource.prepareSource(this, true, sourceListener);
    handler.postDelayed(pollSourceError, SOURCE_ERROR_POLL_MS);
  }

  private void onSourceInfoRefreshed(Timeline newTimeline, Object manifest) {
    timeline = newTimeline;
    if (startAtDefaultPosition && !newTimeline.isEmpty()) {
      startAtDefaultPosition = false;
      positionMs = newTimeline.getWindow(0, new Timeline.Window()).defaultPositionUs / 1000;
    }
    for (EventListener listener : listeners) {
      listener.onTimelineChanged(newTimeline, manifest, TIMELINE_CHANGE_REASON_PREPARED);
    }
    if (playbackState == STATE_BUFFERING) {
      for (EventListener listener : listeners) {
        listener.onTracksChanged(new TrackGroupArray(), getCurrentTrackSelections());
      }
      setState(STATE_READY);
    }
  }

  private void pollSourceError() {
    if (playbackState != STATE_BUFFERING || mediaSource == null) {
      return;
    }
    try {
      mediaSource.maybeThrowSourceInfoRefreshError();
      handler.postDelayed(pollSourceError, SOURCE_ERROR_POLL_MS);
    } catch (IOException e) {
      releaseSource();
      setState(STATE_IDLE);
      ExoPlaybackException error = ExoPlaybackException.createForSource(e);
      for (EventListener listener : listeners) {
        listener.onPlayerError(error);
      }
    }
  }

  private void reachEnd() {
    if (isPlaying()) {
      setState(STATE_ENDED);
    }
  }

  private boolean isPlaying() {
    return playWhenReady && playbackState == STATE_READY;
  }

  /** Sets the state (after fixing the position the clock has run to) and tells the listeners. */
  private void setState(int state) {
    positionMs = getCurrentPosition();
    positionClockMs = SystemClock.elapsedRealtime();
    if (playbackState != state) {
      playbackState = state;
      notifyStateChanged();
    }
  }

  private void notifyStateChanged() {
    scheduleEnd();
    for (EventListener listener : listeners) {
      listener.onPlayerStateChanged(playWhenReady, playbackState);
    }
  }

  private void scheduleEnd() {
    handler.removeCallbacks(reachEnd);
    long durationMs = getDuration();
    if (isPlaying() && durationMs != C.TIME_UNSET) {
      handler.postDelayed(reachEnd, Math.max(0, durationMs - positionMs));
    }
  }

  private void releaseSource() {
    handler.removeCallbacks(pollSourceError);
    if (mediaSource != null) {
      mediaSource.releaseSource(sourceListener);
      mediaSource = null;
      sourceListener = null;
    }
  }

  @Override
  public void addListener(EventListener listener) {
    listeners.add(listener);
  }

  @Override
  public void removeListener(EventListener listener) {
    listeners.remove(listener);
  }

  /**
   * Listeners added here are never called, since nothing is decoded; the library's player calls
   * them with onVideoSizeChanged and onRenderedFirstFrame.
   */
  public void addVideoListener(VideoListener listener) {
    videoListeners.add(listener);
  }

  public void removeVideoListener(VideoListener listener) {
    videoListeners.remove(listener);
  }

  @Override
  public int getPlaybackState() {
    return playbackState;
  }

  @Override
  public void setPlayWhenReady(boolean playWhenReady) {
    if (this.playWhenReady != playWhenReady) {
      positionMs = getCurrentPosition();
      positionClockMs = SystemClock.elapsedRealtime();
      this.playWhenReady = playWhenReady;
      notifyStateChanged();
    }
  }

  @Override
  public boolean getPlayWhenReady() {
    return playWhenReady;
  }

  /**
   * Always OFF, with no setRepeatMode to change it; the library's player returns the mode last
   * set.
   */
  @Override
  public int getRepeatMode() {
    return REPEAT_MODE_OFF;
  }

  @Override
  public void seekTo(long positionMs) {
    seekTo(getCurrentWindowIndex(), positionMs);
  }

  /**
   * windowIndex is ignored, so every seek lands in the first window; the library's player seeks in
   * the given window and throws IllegalSeekPositionException for an index outside a non-empty
   * timeline.
   */
  @Override
  public void seekTo(int windowIndex, long positionMs) {
    startAtDefaultPosition = false;
    long durationMs = getDuration();
    this.positionMs = Math.max(0, durationMs == C.TIME_UNSET ? positionMs : Math.min(positionMs, durationMs));
    positionClockMs = SystemClock.elapsedRealtime();
    for (EventListener listener : listeners) {
      listener.onPositionDiscontinuity(DISCONTINUITY_REASON_SEEK);
    }
    if (playbackState == STATE_ENDED) {
      setState(STATE_READY);
    } else {
      // as ExoPlayer's, a seek that keeps the state tells the listeners of no state change
      scheduleEnd();
    }
    for (EventListener listener : listeners) {
      listener.onSeekProcessed();
    }
  }

  @Override
  public PlaybackParameters getPlaybackParameters() {
    return PlaybackParameters.DEFAULT;
  }

  @Override
  public void release() {
    releaseSource();
    setState(STATE_IDLE);
    handler.removeCallbacksAndMessages(null);
    listeners.clear();
    videoListeners.clear();
    videoOutput = null;
  }

  @Override
  public int getRendererCount() {
    return renderers.length;
  }

  @Override
  public int getRendererType(int index) {
    return renderers[index].getTrackType();
  }

  /** One empty selection a renderer: no track is ever selected. */
  @Override
  public TrackSelectionArray getCurrentTrackSelections() {
    return new TrackSelectionArray(new TrackSelection[renderers.length]);
  }

  @Override
  public Timeline getCurrentTimeline() {
    return timeline;
  }

  /**
   * Always 0 here, so only the first window of the timeline is ever played, unlike the library,
   * which reports the window now playing.
   */
  @Override
  public int getCurrentWindowIndex() {
    return 0;
  }

  @Override
  public long getDuration() {
    return timeline.isEmpty() ? C.TIME_UNSET : timeline.getWindow(0, new Timeline.Window()).getDurationMs();
  }

  @Override
  public long getCurrentPosition() {
    long position = positionMs;
    if (isPlaying()) {
      position += SystemClock.elapsedRealtime() - positionClockMs;
    }
    long durationMs = getDuration();
    return durationMs == C.TIME_UNSET ? position : Math.min(position, durationMs);
  }

  /** Nothing is loaded ahead: the buffered position is the position. */
  @Override
  public long getBufferedPosition() {
    return getCurrentPosition();
  }

  @Override
  public long getContentPosition() {
    return getCurrentPosition();
  }

  /**
   * Only stored for getVolume, since nothing is played; the library's player applies the volume to
   * its audio renderers.
   */
  public void setVolume(float audioVolume) {
    volume = audioVolume;
  }

  public float getVolume() {
    return volume;
  }

  public int getVideoScalingMode() {
    return 1;
  }

  public AudioAttributes getAudioAttributes() {
    return AudioAttributes.DEFAULT;
  }

  /** Null: nothing is decoded. */
  public DecoderCounters getAudioDecoderCounters() {
    return null;
  }

  /** Null: nothing is decoded. */
  public DecoderCounters getVideoDecoderCounters() {
    return null;
  }

  /** Null: nothing is decoded. */
  public Format getVideoFormat() {
    return null;
  }

  /**
   * Kept only so clearVideoSurface can match it; no frame is ever drawn to it, unlike in the
   * library.
   */
  public void setVideoSurface(Surface surface) {
    videoOutput = surface;
  }

  public void clearVideoSurface(Surface surface) {
    if (surface != null && surface == videoOutput) {
      videoOutput = null;
    }
  }

  public void setVideoSurfaceView(SurfaceView surfaceView) {
    videoOutput = surfaceView;
  }

  public void clearVideoSurfaceView(SurfaceView surfaceView) {
    if (surfaceView != null && surfaceView == videoOutput) {
      videoOutput = null;
    }
  }
}

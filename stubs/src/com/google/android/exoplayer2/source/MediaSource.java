// Stands in for ExoPlayer 2's MediaSource: the members the tree implements and forwards.
package com.google.android.exoplayer2.source;

import android.os.Handler;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.upstream.Allocator;
import java.io.IOException;

public interface MediaSource {
  interface SourceInfoRefreshListener {
    void onSourceInfoRefreshed(MediaSource source, Timeline timeline, Object manifest);
  }

  final class MediaPeriodId {}

  void addEventListener(Handler handler, MediaSourceEventListener eventListener);

  void removeEventListener(MediaSourceEventListener eventListener);

  /** Starts preparing; the timeline comes later through the listener, on the caller's thread. */
  void prepareSource(ExoPlayer player, boolean isTopLevelSource, SourceInfoRefreshListener listener);

  /** Throws the error that stopped the source from preparing, if any. */
  void maybeThrowSourceInfoRefreshError() throws IOException;

  MediaPeriod createPeriod(MediaPeriodId id, Allocator allocator);

  void releasePeriod(MediaPeriod mediaPeriod);

  void releaseSource(SourceInfoRefreshListener listener);
}

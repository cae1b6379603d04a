// Stands in for ExoPlayer 2's SinglePeriodTimeline: one window over one period.
package com.google.android.exoplayer2.source;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Timeline;

public final class SinglePeriodTimeline extends Timeline {
  private static final Object UID = new Object();

  private final long presentationStartTimeMs;
  private final long windowStartTimeMs;
  private final long periodDurationUs;
  private final long windowDurationUs;
  private final long windowPositionInPeriodUs;
  private final long windowDefaultStartPositionUs;
  private final boolean isSeekable;
  private final boolean isDynamic;

  public SinglePeriodTimeline(long durationUs, boolean isSeekable, boolean isDynamic) {
    this(C.TIME_UNSET, C.TIME_UNSET, durationUs, durationUs, 0, 0, isSeekable, isDynamic, null);
  }

  /**
   * The tag argument is ignored here, while ExoPlayer's timeline keeps it for the window's tag.
   */
  public SinglePeriodTimeline(long presentationStartTimeMs, long windowStartTimeMs, long periodDurationUs,
      long windowDurationUs, long windowPositionInPeriodUs, long windowDefaultStartPositionUs, boolean isSeekable,
      boolean isDynamic, Object tag) {
    this.presentationStartTimeMs = presentationStartTimeMs;
    this.windowStartTimeMs = windowStartTimeMs;
    this.periodDurationUs = periodDurationUs;
    this.windowDurationUs = windowDurationUs;
    this.windowPositionInPeriodUs = windowPositionInPeriodUs;
    this.windowDefaultStartPositionUs = windowDefaultStartPositionUs;
    this.isSeekable = isSeekable;
    this.isDynamic = isDynamic;
  }

  @Override
  public int getWindowCount() {
    return 1;
  }

  @Override
  public Window getWindow(int windowIndex, Window window, boolean setTag, long defaultPositionProjectionUs) {
    if (windowIndex != 0) {
      throw new IndexOutOfBoundsException();
    }
    window.presentationStartTimeMs = presentationStartTimeMs;
    window.windowStartTimeMs = windowStartTimeMs;
    window.isSeekable = isSeekable;
    window.isDynamic = isDynamic;
    window.defaultPositionUs = windowDefaultStartPositionUs;
    window.durationUs = windowDurationUs;
    window.positionInFirstPeriodUs = windowPositionInPeriodUs;
    return window;
  }

  @Override
  public int getPeriodCount() {
    return 1;
  }

  @Override
  public Period getPeriod(int periodIndex, Period period, boolean setIds) {
    if (periodIndex != 0) {
      throw new IndexOutOfBoundsException();
    }
    period.uid = setIds ? UID : null;
    period.durationUs = periodDurationUs;
    return period;
  }

  @Override
  public int getIndexOfPeriod(Object uid) {
    return UID.equals(uid) ? 0 : -1;
  }
}

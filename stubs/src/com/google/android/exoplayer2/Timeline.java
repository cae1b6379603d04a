// Stands in for ExoPlayer 2's Timeline with its Window and Period: the members the tree reads or overrides.
package com.google.android.exoplayer2;

public abstract class Timeline {
  public static final Timeline EMPTY = new Timeline() {
    @Override
    public int getWindowCount() {
      return 0;
    }

    @Override
    public Window getWindow(int windowIndex, Window window, boolean setTag, long defaultPositionProjectionUs) {
      throw new IndexOutOfBoundsException();
    }

    @Override
    public int getPeriodCount() {
      return 0;
    }

    @Override
    public Period getPeriod(int periodIndex, Period period, boolean setIds) {
      throw new IndexOutOfBoundsException();
    }

    @Override
    public int getIndexOfPeriod(Object uid) {
      return -1;
    }
  };

  /**
   * ExoPlayer's Window also carries a tag and its first and last period indexes, and this stub has
   * none of them.
   */
  public static final class Window {
    public long presentationStartTimeMs;
    public long windowStartTimeMs;
    public boolean isSeekable;
    public boolean isDynamic;
    public long defaultPositionUs;
    public long durationUs;
    public long positionInFirstPeriodUs;

    public long getDurationMs() {
      return C.usToMs(durationUs);
    }
  }

  public static final class Period {
    public Object uid;
    public long durationUs;
  }

  public final boolean isEmpty() {
    return getWindowCount() == 0;
  }

  public final Window getWindow(int windowIndex, Window window) {
    return getWindow(windowIndex, window, false, 0);
  }

  public abstract int getWindowCount();

  public abstract Window getWindow(int windowIndex, Window window, boolean setTag, long defaultPositionProjectionUs);

  public abstract int getPeriodCount();

  public abstract Period getPeriod(int periodIndex, Period period, boolean setIds);

  public abstract int getIndexOfPeriod(Object uid);
}

// Stands in for ExoPlayer 2's C (constants), with only the members the tree and the other stand-ins use.
package com.google.android.exoplayer2;

public final class C {
  public static final long TIME_UNSET = Long.MIN_VALUE + 1;
  public static final int LENGTH_UNSET = -1;
  public static final int RESULT_END_OF_INPUT = -1;
  public static final int TRACK_TYPE_VIDEO = 2;
  public static final int DATA_TYPE_MANIFEST = 4;

  private C() {}

  public static long usToMs(long timeUs) {
    return timeUs == TIME_UNSET ? TIME_UNSET : timeUs / 1000;
  }

  public static long msToUs(long timeMs) {
    return timeMs == TIME_UNSET ? TIME_UNSET : timeMs * 1000;
  }
}

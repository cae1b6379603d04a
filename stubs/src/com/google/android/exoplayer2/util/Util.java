// Stands in for ExoPlayer 2's util Util: the user agent string and the time formatting the tree uses.
package com.google.android.exoplayer2.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import com.google.android.exoplayer2.C;
import java.util.Formatter;

public final class Util {
  private Util() {}

  /** "applicationName/versionName (Linux;Android release)". */
  public static String getUserAgent(Context context, String applicationName) {
    String versionName;
    try {
      versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      versionName = "?";
    }
    return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ")";
  }

  /** Formats a time in ms, rounded to seconds, as "m:ss" or "h:mm:ss"; TIME_UNSET shows as 0. */
  public static String getStringForTime(StringBuilder builder, Formatter formatter, long timeMs) {
    if (timeMs == C.TIME_UNSET) {
      timeMs = 0;
    }
    long totalSeconds = (timeMs + 500) / 1000;
    long seconds = totalSeconds % 60;
    long minutes = (totalSeconds / 60) % 60;
    long hours = totalSeconds / 3600;
    builder.setLength(0);
    return hours > 0
        ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
        : formatter.format("%d:%02d", minutes, seconds).toString();
  }
}

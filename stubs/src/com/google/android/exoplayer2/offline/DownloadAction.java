// Stands in for ExoPlayer 2's offline DownloadAction and its Deserializer: the shapes the app's download code extends.
package com.google.android.exoplayer2.offline;

public abstract class DownloadAction {
  public abstract static class Deserializer {
    public final String type;

    public Deserializer(String type) {
      this.type = type;
    }
  }
}

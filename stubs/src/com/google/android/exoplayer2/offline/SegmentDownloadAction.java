// Stands in for ExoPlayer 2's offline SegmentDownloadAction and its deserializer, which the app's HLS action extends.
package com.google.android.exoplayer2.offline;

public abstract class SegmentDownloadAction<K> extends DownloadAction {
  public abstract static class SegmentDownloadActionDeserializer<K> extends DownloadAction.Deserializer {
    public SegmentDownloadActionDeserializer(String type) {
      super(type);
    }
  }
}

// Stands in for ExoPlayer 2's ID3 ApicFrame (attached picture): only the picture bytes PlayerView decodes.
package com.google.android.exoplayer2.metadata.id3;

import com.google.android.exoplayer2.metadata.Metadata;

public final class ApicFrame implements Metadata.Entry {
  public final byte[] pictureData;

  public ApicFrame(byte[] pictureData) {
    this.pictureData = pictureData;
  }
}

// Stands in for ExoPlayer 2's Format: only its metadata, which PlayerView reads for artwork.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.metadata.Metadata;

public final class Format {
  public final Metadata metadata;

  public Format(Metadata metadata) {
    this.metadata = metadata;
  }
}

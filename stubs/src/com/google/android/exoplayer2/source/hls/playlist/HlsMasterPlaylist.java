// Stands in for ExoPlayer 2's HlsMasterPlaylist: here only the URIs of its variant streams, in playlist order.
package com.google.android.exoplayer2.source.hls.playlist;

import java.util.Collections;
import java.util.List;

public final class HlsMasterPlaylist extends HlsPlaylist {
  public final List<String> variants;

  public HlsMasterPlaylist(String baseUri, List<String> tags, List<String> variants) {
    super(baseUri, tags);
    this.variants = Collections.unmodifiableList(variants);
  }
}

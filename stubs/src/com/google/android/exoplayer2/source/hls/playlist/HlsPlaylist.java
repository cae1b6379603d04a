// Stands in for ExoPlayer 2's HlsPlaylist: what master and media playlists share.
package com.google.android.exoplayer2.source.hls.playlist;

import java.util.Collections;
import java.util.List;

public abstract class HlsPlaylist {
  /** The URI the playlist was loaded from; its relative URIs resolve against it. */
  public final String baseUri;
  public final List<String> tags;

  protected HlsPlaylist(String baseUri, List<String> tags) {
    this.baseUri = baseUri;
    this.tags = Collections.unmodifiableList(tags);
  }
}

// Stands in for ExoPlayer 2's DataSource: open a DataSpec, read until C.RESULT_END_OF_INPUT, close.
package com.google.android.exoplayer2.upstream;

import android.net.Uri;
import java.io.IOException;

public interface DataSource {
  interface Factory {
    DataSource createDataSource();
  }

  /** Returns the length to be read, or C.LENGTH_UNSET. */
  long open(DataSpec dataSpec) throws IOException;

  int read(byte[] buffer, int offset, int readLength) throws IOException;

  Uri getUri();

  void close() throws IOException;
}

// Stands in for ExoPlayer 2's HlsDataSourceFactory: makes the data source for one kind of HLS load.
package com.google.android.exoplayer2.source.hls;

import com.google.android.exoplayer2.upstream.DataSource;

public interface HlsDataSourceFactory {
  DataSource createDataSource(int dataType);
}

// Stands in for ExoPlayer 2's DefaultHlsDataSourceFactory: the same DataSource.Factory for every kind of load.
package com.google.android.exoplayer2.source.hls;

import com.google.android.exoplayer2.upstream.DataSource;

public final class DefaultHlsDataSourceFactory implements HlsDataSourceFactory {
  private final DataSource.Factory dataSourceFactory;

  public DefaultHlsDataSourceFactory(DataSource.Factory dataSourceFactory) {
    this.dataSourceFactory = dataSourceFactory;
  }

  @Override
  public DataSource createDataSource(int dataType) {
    return dataSourceFactory.createDataSource();
  }
}

// Stands in for ExoPlayer 2's DefaultDataSourceFactory: its data sources are those of the base factory (which here
// also read file: URIs, see DefaultHttpDataSource).
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {
  private final DataSource.Factory baseDataSourceFactory;

  public DefaultDataSourceFactory(Context context, TransferListener<? super DataSource> listener,
      DataSource.Factory baseDataSourceFactory) {
    this.baseDataSourceFactory = baseDataSourceFactory;
  }

  @Override
  public DataSource createDataSource() {
    return baseDataSourceFactory.createDataSource();
  }
}

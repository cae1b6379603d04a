/*
 * Builds an OfflineAssetSizeCalculator from an HTTP client, an HLS playlist parser and an Android
 * context, each taken from its own provider. create only stores the three providers, so nothing is
 * resolved until get runs.
 */
package com.tordaria.zabava.download;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class OfflineAssetSizeCalculator_Factory implements Factory<OfflineAssetSizeCalculator> {
  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<HlsPlaylistParser> hlsPlaylistParserProvider;

  private final Provider<Context> contextProvider;

  private OfflineAssetSizeCalculator_Factory(Provider<OkHttpClient> okHttpClientProvider,
      Provider<HlsPlaylistParser> hlsPlaylistParserProvider, Provider<Context> contextProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
    this.hlsPlaylistParserProvider = hlsPlaylistParserProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public OfflineAssetSizeCalculator get() {
    // Every call asks all three providers again, in constructor order. Whether calculators share a
    // client, parser or context depends on how those providers are bound.
    return new OfflineAssetSizeCalculator(okHttpClientProvider.get(), hlsPlaylistParserProvider.get(), contextProvider.get());
  }

  public static OfflineAssetSizeCalculator_Factory create(Provider<OkHttpClient> okHttpClientProvider,
      Provider<HlsPlaylistParser> hlsPlaylistParserProvider, Provider<Context> contextProvider) {
    return new OfflineAssetSizeCalculator_Factory(okHttpClientProvider, hlsPlaylistParserProvider, contextProvider);
  }
}

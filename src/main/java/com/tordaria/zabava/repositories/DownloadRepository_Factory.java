/*
 * Builds a DownloadRepository from a download database and an offline assets helper, each supplied
 * by its own provider. create only stores the two providers, and get resolves both and constructs
 * a new repository.
 */
package com.tordaria.zabava.repositories;

import com.tordaria.zabava.database.DownloadDatabase;
import com.tordaria.zabava.utils.OfflineAssetsHelper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DownloadRepository_Factory implements Factory<DownloadRepository> {
  private final Provider<DownloadDatabase> databaseProvider;

  private final Provider<OfflineAssetsHelper> offlineAssetsHelperProvider;

  private DownloadRepository_Factory(Provider<DownloadDatabase> databaseProvider,
      Provider<OfflineAssetsHelper> offlineAssetsHelperProvider) {
    this.databaseProvider = databaseProvider;
    this.offlineAssetsHelperProvider = offlineAssetsHelperProvider;
  }

  @Override
  public DownloadRepository get() {
    // The database is fetched before the helper, matching the constructor's parameter order.
    // Whether repositories share a database depends on that provider's binding.
    return new DownloadRepository(databaseProvider.get(), offlineAssetsHelperProvider.get());
  }

  public static DownloadRepository_Factory create(Provider<DownloadDatabase> databaseProvider,
      Provider<OfflineAssetsHelper> offlineAssetsHelperProvider) {
    return new DownloadRepository_Factory(databaseProvider, offlineAssetsHelperProvider);
  }
}

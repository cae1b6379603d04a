/*
 * Supplies the DownloadDatabase by passing the Android Context from its provider to the static
 * OfflineLoadingModule.createDownloadDatabase.
 */
package com.tordaria.zabava.dagger.v2.application;

import android.content.Context;

import com.tordaria.zabava.database.DownloadDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class OfflineLoadingModule_ProvideOfflineDatabase$core_userReleaseFactory
  implements Factory<DownloadDatabase>
{
  private final OfflineLoadingModule module;
  private final Provider<Context> contextProvider;
  
  private OfflineLoadingModule_ProvideOfflineDatabase$core_userReleaseFactory(OfflineLoadingModule module, Provider<Context> contextProvider)
  {
    this.module = module;
    this.contextProvider = contextProvider;
  }
  
  /**
   * Builds the factory without touching the Context provider, so graph setup does not call
   * createDownloadDatabase.
   */
  public static OfflineLoadingModule_ProvideOfflineDatabase$core_userReleaseFactory create(OfflineLoadingModule module, Provider<Context> contextProvider)
  {
    return new OfflineLoadingModule_ProvideOfflineDatabase$core_userReleaseFactory(module, contextProvider);
  }
  
  @Override
  public final DownloadDatabase get()
  {
    // Each get() calls createDownloadDatabase again with the current Context, and the factory does
    // not reuse an earlier database object. A null return throws NullPointerException.
    return Preconditions.checkNotNull(OfflineLoadingModule.createDownloadDatabase(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}

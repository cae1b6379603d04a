/*
 * Supplies an OfflineAssetsHelper built from a Context and a FileUtils, both resolved from
 * providers and passed to the static UtilitiesModule.createOfflineAssetsHelper.
 */
package com.tordaria.zabava.dagger.v2.application;

import android.content.Context;

import com.tordaria.zabava.utils.OfflineAssetsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.FileUtils;

public final class UtilitiesModule_ProvideOfflineAssetsHelperFactory
  implements Factory<OfflineAssetsHelper>
{
  private final UtilitiesModule module;
  private final Provider<Context> contextProvider;
  /**
   * FileUtils source, resolved after the Context on each get().
   */
  private final Provider<FileUtils> fileUtilsProvider;
  
  private UtilitiesModule_ProvideOfflineAssetsHelperFactory(UtilitiesModule module, Provider<Context> contextProvider, Provider<FileUtils> fileUtilsProvider)
  {
    this.module = module;
    this.contextProvider = contextProvider;
    this.fileUtilsProvider = fileUtilsProvider;
  }
  
  /**
   * Stores both providers without resolving them; neither is checked for null here.
   */
  public static UtilitiesModule_ProvideOfflineAssetsHelperFactory create(UtilitiesModule module, Provider<Context> contextProvider, Provider<FileUtils> fileUtilsProvider)
  {
    return new UtilitiesModule_ProvideOfflineAssetsHelperFactory(module, contextProvider, fileUtilsProvider);
  }
  
  @Override
  public final OfflineAssetsHelper get()
  {
    // Java evaluates arguments left to right, so the Context provider runs before the FileUtils
    // provider. If either throws, the module is not called; a null helper throws
    // NullPointerException.
    return Preconditions.checkNotNull(UtilitiesModule.createOfflineAssetsHelper(contextProvider.get(), fileUtilsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}

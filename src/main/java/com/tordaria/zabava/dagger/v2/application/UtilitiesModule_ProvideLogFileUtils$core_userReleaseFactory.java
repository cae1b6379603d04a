/*
 * Supplies FileUtils by passing the Context from its provider to the static
 * UtilitiesModule.createFileUtils.
 */
package com.tordaria.zabava.dagger.v2.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.FileUtils;

public final class UtilitiesModule_ProvideLogFileUtils$core_userReleaseFactory
  implements Factory<FileUtils>
{
  private final UtilitiesModule module;
  /**
   * Read only inside get(), with one Context lookup for each FileUtils produced.
   */
  private final Provider<Context> contextProvider;
  
  private UtilitiesModule_ProvideLogFileUtils$core_userReleaseFactory(UtilitiesModule module, Provider<Context> contextProvider)
  {
    this.module = module;
    this.contextProvider = contextProvider;
  }
  
  public static UtilitiesModule_ProvideLogFileUtils$core_userReleaseFactory create(UtilitiesModule module, Provider<Context> contextProvider)
  {
    return new UtilitiesModule_ProvideLogFileUtils$core_userReleaseFactory(module, contextProvider);
  }
  
  @Override
  public final FileUtils get()
  {
    // Leaves all construction to createFileUtils; if that returns null, checkNotNull throws
    // NullPointerException with this message instead of returning it.
    return Preconditions.checkNotNull(UtilitiesModule.createFileUtils(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}

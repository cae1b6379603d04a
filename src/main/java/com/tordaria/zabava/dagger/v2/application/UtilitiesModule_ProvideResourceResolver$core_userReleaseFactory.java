/*
 * Supplies the IResourceResolver by passing the Context from its provider to the static
 * UtilitiesModule.createResourceResolver whenever get() is called.
 */
package com.tordaria.zabava.dagger.v2.application;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.IResourceResolver;

public final class UtilitiesModule_ProvideResourceResolver$core_userReleaseFactory
  implements Factory<IResourceResolver>
{
  private final UtilitiesModule module;
  /**
   * Context source, read only at get() time.
   */
  private final Provider<Context> contextProvider;
  
  private UtilitiesModule_ProvideResourceResolver$core_userReleaseFactory(UtilitiesModule module, Provider<Context> contextProvider)
  {
    this.module = module;
    this.contextProvider = contextProvider;
  }
  
  /**
   * Creates a new factory around the module and Context provider without invoking either.
   */
  public static UtilitiesModule_ProvideResourceResolver$core_userReleaseFactory create(UtilitiesModule module, Provider<Context> contextProvider)
  {
    return new UtilitiesModule_ProvideResourceResolver$core_userReleaseFactory(module, contextProvider);
  }
  
  @Override
  public final IResourceResolver get()
  {
    // The factory caches no result, so every get() call goes through createResourceResolver; a
    // null return throws NullPointerException.
    return Preconditions.checkNotNull(UtilitiesModule.createResourceResolver(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}

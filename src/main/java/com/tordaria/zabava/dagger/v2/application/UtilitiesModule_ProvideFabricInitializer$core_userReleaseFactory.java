/*
 * Supplies a FabricInitializer by giving the Context from its provider to the static
 * UtilitiesModule.createFabricInitializer whenever get() is called.
 */
package com.tordaria.zabava.dagger.v2.application;

import android.content.Context;

import com.tordaria.zabava.utils.fabric.FabricInitializer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UtilitiesModule_ProvideFabricInitializer$core_userReleaseFactory
  implements Factory<FabricInitializer>
{
  private final UtilitiesModule module;
  private final Provider<Context> contextProvider;
  
  private UtilitiesModule_ProvideFabricInitializer$core_userReleaseFactory(UtilitiesModule module, Provider<Context> contextProvider)
  {
    this.module = module;
    this.contextProvider = contextProvider;
  }
  
  /**
   * Captures the module and the Context provider without calling either, so creating the factory
   * does not call createFabricInitializer.
   */
  public static UtilitiesModule_ProvideFabricInitializer$core_userReleaseFactory create(UtilitiesModule module, Provider<Context> contextProvider)
  {
    return new UtilitiesModule_ProvideFabricInitializer$core_userReleaseFactory(module, contextProvider);
  }
  
  @Override
  public final FabricInitializer get()
  {
    // Each get() builds through the module again rather than reusing a previous result; a null
    // return throws NullPointerException.
    return Preconditions.checkNotNull(UtilitiesModule.createFabricInitializer(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}

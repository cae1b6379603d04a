/*
 * Supplies an ErrorMessageResolver by resolving IResourceResolver from its provider and passing it
 * to the static UtilitiesModule.createErrorMessageResolver.
 */
package com.tordaria.zabava.dagger.v2.application;

import com.tordaria.zabava.utils.ErrorMessageResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.IResourceResolver;

public final class UtilitiesModule_ProvideErrorMessageResolver$core_userReleaseFactory
  implements Factory<ErrorMessageResolver>
{
  private final UtilitiesModule module;
  /**
   * Resolved afresh on every get(); whether the same resolver object comes back depends on how the
   * provider is bound in the graph.
   */
  private final Provider<IResourceResolver> resourceResolverProvider;
  
  private UtilitiesModule_ProvideErrorMessageResolver$core_userReleaseFactory(UtilitiesModule module, Provider<IResourceResolver> resourceResolverProvider)
  {
    this.module = module;
    this.resourceResolverProvider = resourceResolverProvider;
  }
  
  public static UtilitiesModule_ProvideErrorMessageResolver$core_userReleaseFactory create(UtilitiesModule module, Provider<IResourceResolver> resourceResolverProvider)
  {
    return new UtilitiesModule_ProvideErrorMessageResolver$core_userReleaseFactory(module, resourceResolverProvider);
  }
  
  @Override
  public final ErrorMessageResolver get()
  {
    // The resource resolver is obtained before the module call. A null ErrorMessageResolver is
    // converted to a NullPointerException carrying this message.
    return Preconditions.checkNotNull(UtilitiesModule.createErrorMessageResolver(resourceResolverProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}

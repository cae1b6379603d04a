/*
 * Supplies a NotificationTimeHelper by resolving IResourceResolver from its provider and passing
 * it to the static UtilitiesModule.provideNotificationTimeHelper.
 */
package com.tordaria.zabava.dagger.v2.application;

import com.tordaria.zabava.utils.reminders.NotificationTimeHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.IResourceResolver;

public final class UtilitiesModule_ProvideNotificationTimeHelper$core_userReleaseFactory
  implements Factory<NotificationTimeHelper>
{
  private final UtilitiesModule module;
  /**
   * Source of the resource resolver; consulted once per get(), not when the factory is created.
   */
  private final Provider<IResourceResolver> resourceResolverProvider;
  
  private UtilitiesModule_ProvideNotificationTimeHelper$core_userReleaseFactory(UtilitiesModule module, Provider<IResourceResolver> resourceResolverProvider)
  {
    this.module = module;
    this.resourceResolverProvider = resourceResolverProvider;
  }
  
  /**
   * Only stores the module and provider, so no resource lookup occurs at setup.
   */
  public static UtilitiesModule_ProvideNotificationTimeHelper$core_userReleaseFactory create(UtilitiesModule module, Provider<IResourceResolver> resourceResolverProvider)
  {
    return new UtilitiesModule_ProvideNotificationTimeHelper$core_userReleaseFactory(module, resourceResolverProvider);
  }
  
  @Override
  public final NotificationTimeHelper get()
  {
    // The resolver is fetched first, then the module builds the helper; checkNotNull rejects a
    // null helper with a NullPointerException.
    return Preconditions.checkNotNull(UtilitiesModule.provideNotificationTimeHelper(resourceResolverProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}

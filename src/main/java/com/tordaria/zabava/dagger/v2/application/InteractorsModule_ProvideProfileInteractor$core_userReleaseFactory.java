/*
 * Supplies a ProfileInteractor built by the static InteractorsModule.provideProfileInteractor from
 * five dependencies: the remote API, a cache manager, core preferences, a SkuPriceInteractor and a
 * RemindersInteractor. Two of those inputs are themselves interactors, so a get() here also runs
 * whatever those providers do to produce them. Nothing is resolved until get() is called, and
 * every call repeats the lookups.
 */
package com.tordaria.zabava.dagger.v2.application;

import com.tordaria.zabava.interactors.billing.SkuPriceInteractor;
import com.tordaria.zabava.interactors.profile.ProfileInteractor;
import com.tordaria.zabava.interactors.reminders.RemindersInteractor;
import com.tordaria.zabava.utils.CorePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.utils.CacheManager;

public final class InteractorsModule_ProvideProfileInteractor$core_userReleaseFactory implements Factory<ProfileInteractor> {
  private final InteractorsModule module;

  private final Provider<IRemoteApi> remoteApiProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<CorePreferences> corePreferencesProvider;

  private final Provider<SkuPriceInteractor> skuPriceInteractorProvider;

  private final Provider<RemindersInteractor> remindersInteractorProvider;

  private InteractorsModule_ProvideProfileInteractor$core_userReleaseFactory(
      InteractorsModule module, Provider<IRemoteApi> remoteApiProvider,
      Provider<CacheManager> cacheManagerProvider, Provider<CorePreferences> corePreferencesProvider,
      Provider<SkuPriceInteractor> skuPriceInteractorProvider,
      Provider<RemindersInteractor> remindersInteractorProvider) {
    this.module = module;
    this.remoteApiProvider = remoteApiProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.corePreferencesProvider = corePreferencesProvider;
    this.skuPriceInteractorProvider = skuPriceInteractorProvider;
    this.remindersInteractorProvider = remindersInteractorProvider;
  }

  /**
   * Providers are queried left to right in the order shown, and an exception from any of them
   * aborts the call before the later providers run. checkNotNull rejects a null result from the
   * module method with a NullPointerException.
   */
  @Override
  public ProfileInteractor get() {
    ProfileInteractor provided = InteractorsModule.provideProfileInteractor(remoteApiProvider.get(), cacheManagerProvider.get(), corePreferencesProvider.get(), skuPriceInteractorProvider.get(), remindersInteractorProvider.get());
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Passes all six arguments unchanged to the private constructor, which cannot otherwise be
   * reached from outside the class.
   */
  public static InteractorsModule_ProvideProfileInteractor$core_userReleaseFactory create(
      InteractorsModule module, Provider<IRemoteApi> remoteApiProvider,
      Provider<CacheManager> cacheManagerProvider, Provider<CorePreferences> corePreferencesProvider,
      Provider<SkuPriceInteractor> skuPriceInteractorProvider,
      Provider<RemindersInteractor> remindersInteractorProvider) {
    return new InteractorsModule_ProvideProfileInteractor$core_userReleaseFactory(module, remoteApiProvider, cacheManagerProvider, corePreferencesProvider, skuPriceInteractorProvider, remindersInteractorProvider);
  }
}

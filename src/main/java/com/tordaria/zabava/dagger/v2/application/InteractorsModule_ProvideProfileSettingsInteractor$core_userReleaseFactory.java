/*
 * Supplies a ProfileSettingsInteractor by passing the remote API and cache manager from its two
 * providers to the static InteractorsModule.provideProfileSettingsInteractor. The factory holds
 * only provider references and resolves them anew on each get().
 */
package com.tordaria.zabava.dagger.v2.application;

import com.tordaria.zabava.interactors.settings.ProfileSettingsInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.utils.CacheManager;

public final class InteractorsModule_ProvideProfileSettingsInteractor$core_userReleaseFactory implements Factory<ProfileSettingsInteractor> {
  private final InteractorsModule module;

  private final Provider<IRemoteApi> remoteApiProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private InteractorsModule_ProvideProfileSettingsInteractor$core_userReleaseFactory(
      InteractorsModule module, Provider<IRemoteApi> remoteApiProvider,
      Provider<CacheManager> cacheManagerProvider) {
    this.module = module;
    this.remoteApiProvider = remoteApiProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  /**
   * The remote API is fetched before the cache manager. If the module method returns null,
   * checkNotNull throws a NullPointerException with the message below, so get() never returns
   * null.
   */
  @Override
  public ProfileSettingsInteractor get() {
    ProfileSettingsInteractor provided = InteractorsModule.provideProfileSettingsInteractor(remoteApiProvider.get(), cacheManagerProvider.get());
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static InteractorsModule_ProvideProfileSettingsInteractor$core_userReleaseFactory create(
      InteractorsModule module, Provider<IRemoteApi> remoteApiProvider,
      Provider<CacheManager> cacheManagerProvider) {
    return new InteractorsModule_ProvideProfileSettingsInteractor$core_userReleaseFactory(module, remoteApiProvider, cacheManagerProvider);
  }
}

/*
 * Supplies a MenuLoadInteractor from five dependencies: the remote API, CorePreferences, a
 * HelpInteractor, a MemoryPolicyHelper and a CacheManager. create stores one provider for each,
 * and each get() resolves all five and passes them to the static
 * InteractorsModule.provideMenuLoadInteractor. A MenuLoadInteractor is in turn one of the
 * dependencies that the LoginTv factory in this package resolves on each of its get() calls.
 */
package com.tordaria.zabava.dagger.v2.application;

import com.tordaria.zabava.interactors.menu.MenuLoadInteractor;
import com.tordaria.zabava.utils.CorePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.domain.interactors.diagnosticinfo.HelpInteractor;
import ru.rt.video.app.utils.CacheManager;
import ru.rt.video.app.utils.MemoryPolicyHelper;

public final class InteractorsModule_ProvideMenuLoadInteractor$core_userReleaseFactory
  implements Factory<MenuLoadInteractor>
{
  private final InteractorsModule module;
  private final Provider<IRemoteApi> remoteApiProvider;
  private final Provider<CorePreferences> corePreferencesProvider;
  /**
   * HelpInteractor is the only dependency here from the ru.rt.video.app.domain package; the other
   * four also appear in other factories in this package.
   */
  private final Provider<HelpInteractor> helpInteractorProvider;
  private final Provider<MemoryPolicyHelper> memoryPolicyHelperProvider;
  private final Provider<CacheManager> cacheManagerProvider;
  
  private InteractorsModule_ProvideMenuLoadInteractor$core_userReleaseFactory(InteractorsModule module, Provider<IRemoteApi> remoteApiProvider, Provider<CorePreferences> corePreferencesProvider, Provider<HelpInteractor> helpInteractorProvider, Provider<MemoryPolicyHelper> memoryPolicyHelperProvider, Provider<CacheManager> cacheManagerProvider)
  {
    this.module = module;
    this.remoteApiProvider = remoteApiProvider;
    this.corePreferencesProvider = corePreferencesProvider;
    this.helpInteractorProvider = helpInteractorProvider;
    this.memoryPolicyHelperProvider = memoryPolicyHelperProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }
  
  public static InteractorsModule_ProvideMenuLoadInteractor$core_userReleaseFactory create(InteractorsModule module, Provider<IRemoteApi> remoteApiProvider, Provider<CorePreferences> corePreferencesProvider, Provider<HelpInteractor> helpInteractorProvider, Provider<MemoryPolicyHelper> memoryPolicyHelperProvider, Provider<CacheManager> cacheManagerProvider)
  {
    return new InteractorsModule_ProvideMenuLoadInteractor$core_userReleaseFactory(module, remoteApiProvider, corePreferencesProvider, helpInteractorProvider, memoryPolicyHelperProvider, cacheManagerProvider);
  }
  
  @Override
  public final MenuLoadInteractor get()
  {
    // Arguments are resolved left to right in field order, and if one provider throws, the ones
    // after it are not asked. A null return throws NullPointerException with the quoted message.
    return Preconditions.checkNotNull(InteractorsModule.provideMenuLoadInteractor(remoteApiProvider.get(), corePreferencesProvider.get(), helpInteractorProvider.get(), memoryPolicyHelperProvider.get(), cacheManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}

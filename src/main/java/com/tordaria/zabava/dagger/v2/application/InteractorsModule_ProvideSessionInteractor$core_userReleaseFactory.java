/*
 * Supplies a SessionInteractor from eight dependencies: the remote API, an Android Context, core
 * preferences, a cache manager, a MenuLoadInteractor, a SkuPriceInteractor, a ServiceInteractor
 * and a RemindersInteractor. get() pulls each of them from its provider and passes them to the
 * static InteractorsModule.provideSessionInteractor. Four inputs are interactors, so one get()
 * here can set off the construction work of each of their providers before the session interactor
 * exists.
 */
package com.tordaria.zabava.dagger.v2.application;

import android.content.Context;

import com.tordaria.zabava.interactors.auth.SessionInteractor;
import com.tordaria.zabava.interactors.billing.SkuPriceInteractor;
import com.tordaria.zabava.interactors.menu.MenuLoadInteractor;
import com.tordaria.zabava.interactors.reminders.RemindersInteractor;
import com.tordaria.zabava.interactors.service.ServiceInteractor;
import com.tordaria.zabava.utils.CorePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.utils.CacheManager;

public final class InteractorsModule_ProvideSessionInteractor$core_userReleaseFactory implements Factory<SessionInteractor> {
  private final InteractorsModule module;

  private final Provider<IRemoteApi> remoteApiProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CorePreferences> corePreferencesProvider;

  private final Provider<MenuLoadInteractor> menuLoadInteractorProvider;

  private final Provider<SkuPriceInteractor> skuPriceInteractorProvider;

  private final Provider<ServiceInteractor> serviceInteractorProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<RemindersInteractor> remindersInteractorProvider;

  /**
   * Stores the nine arguments as given. No provider, the Context provider included, is called
   * until get().
   */
  private InteractorsModule_ProvideSessionInteractor$core_userReleaseFactory(
      InteractorsModule module, Provider<IRemoteApi> remoteApiProvider,
      Provider<Context> contextProvider, Provider<CorePreferences> corePreferencesProvider,
      Provider<MenuLoadInteractor> menuLoadInteractorProvider,
      Provider<SkuPriceInteractor> skuPriceInteractorProvider,
      Provider<ServiceInteractor> serviceInteractorProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<RemindersInteractor> remindersInteractorProvider) {
    this.module = module;
    this.remoteApiProvider = remoteApiProvider;
    this.contextProvider = contextProvider;
    this.corePreferencesProvider = corePreferencesProvider;
    this.menuLoadInteractorProvider = menuLoadInteractorProvider;
    this.skuPriceInteractorProvider = skuPriceInteractorProvider;
    this.serviceInteractorProvider = serviceInteractorProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.remindersInteractorProvider = remindersInteractorProvider;
  }

  /**
   * Arguments are evaluated left to right, so the providers run in the order listed, ending with
   * the reminders interactor. An exception from any of them abandons the call. The argument order
   * mirrors the parameter list of provideSessionInteractor and must stay aligned with it. A null
   * from that method makes checkNotNull throw a NullPointerException with the message below.
   */
  @Override
  public SessionInteractor get() {
    SessionInteractor provided = InteractorsModule.provideSessionInteractor(remoteApiProvider.get(), contextProvider.get(), corePreferencesProvider.get(), menuLoadInteractorProvider.get(), skuPriceInteractorProvider.get(), serviceInteractorProvider.get(), cacheManagerProvider.get(), remindersInteractorProvider.get());
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static wiring entry point that forwards every argument, in the same order, to the private
   * constructor.
   */
  public static InteractorsModule_ProvideSessionInteractor$core_userReleaseFactory create(
      InteractorsModule module, Provider<IRemoteApi> remoteApiProvider,
      Provider<Context> contextProvider, Provider<CorePreferences> corePreferencesProvider,
      Provider<MenuLoadInteractor> menuLoadInteractorProvider,
      Provider<SkuPriceInteractor> skuPriceInteractorProvider,
      Provider<ServiceInteractor> serviceInteractorProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<RemindersInteractor> remindersInteractorProvider) {
    return new InteractorsModule_ProvideSessionInteractor$core_userReleaseFactory(module, remoteApiProvider, contextProvider, corePreferencesProvider, menuLoadInteractorProvider, skuPriceInteractorProvider, serviceInteractorProvider, cacheManagerProvider, remindersInteractorProvider);
  }
}

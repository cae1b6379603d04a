/*
 * Assembles a PushEventHandler from seven dependencies: the profile, PIN, profile settings,
 * session and billing interactors, Rx schedulers and a cache manager. create captures one provider
 * per dependency in final fields, and nothing is resolved until get is called. Each get then pulls
 * a value from every provider and passes them to a new handler. The factory keeps no other state,
 * so one instance can serve any number of get calls.
 */
package com.tordaria.zabava.push.internal;

import com.tordaria.zabava.interactors.auth.SessionInteractor;
import com.tordaria.zabava.interactors.billing.BillingInteractor;
import com.tordaria.zabava.interactors.pin.PinInteractor;
import com.tordaria.zabava.interactors.profile.ProfileInteractor;
import com.tordaria.zabava.interactors.settings.ProfileSettingsInteractor;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rt.video.app.utils.CacheManager;
import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class PushEventHandler_Factory implements Factory<PushEventHandler> {
  /**
   * Providers are held instead of values, so each get sees whatever its provider yields at that
   * moment.
   */
  private final Provider<ProfileInteractor> profileInteractorProvider;

  private final Provider<PinInteractor> pinInteractorProvider;

  private final Provider<ProfileSettingsInteractor> profileSettingsInteractorProvider;

  private final Provider<SessionInteractor> sessionInteractorProvider;

  private final Provider<RxSchedulersAbs> rxSchedulersProvider;

  private final Provider<BillingInteractor> billingInteractorProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  /**
   * Private, so callers go through create, which passes the seven providers on unchanged and in
   * the same order.
   */
  private PushEventHandler_Factory(Provider<ProfileInteractor> profileInteractorProvider,
                                   Provider<PinInteractor> pinInteractorProvider,
                                   Provider<ProfileSettingsInteractor> profileSettingsInteractorProvider,
                                   Provider<SessionInteractor> sessionInteractorProvider,
                                   Provider<RxSchedulersAbs> rxSchedulersProvider,
                                   Provider<BillingInteractor> billingInteractorProvider,
                                   Provider<CacheManager> cacheManagerProvider) {
    this.profileInteractorProvider = profileInteractorProvider;
    this.pinInteractorProvider = pinInteractorProvider;
    this.profileSettingsInteractorProvider = profileSettingsInteractorProvider;
    this.sessionInteractorProvider = sessionInteractorProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.billingInteractorProvider = billingInteractorProvider;
    this.cacheManagerProvider = cacheManagerProvider;
  }

  @Override
  public PushEventHandler get() {
    // Values are fetched in parameter order, from the profile interactor to the cache manager, and
    // passed by position to the handler's constructor. If any provider throws, construction stops
    // there, the providers after it are never asked, and no handler is returned.
    return new PushEventHandler(profileInteractorProvider.get(),
                                pinInteractorProvider.get(),
                                profileSettingsInteractorProvider.get(),
                                sessionInteractorProvider.get(),
                                rxSchedulersProvider.get(),
                                billingInteractorProvider.get(),
                                cacheManagerProvider.get());
  }

  /**
   * Returns a new factory on every call, unlike a factory kept as a single shared instance. Two
   * create calls therefore give two independent factories over the same providers.
   */
  public static PushEventHandler_Factory create(Provider<ProfileInteractor> profileInteractorProvider,
                                                Provider<PinInteractor> pinInteractorProvider,
                                                Provider<ProfileSettingsInteractor> profileSettingsInteractorProvider,
                                                Provider<SessionInteractor> sessionInteractorProvider,
                                                Provider<RxSchedulersAbs> rxSchedulersProvider,
                                                Provider<BillingInteractor> billingInteractorProvider,
                                                Provider<CacheManager> cacheManagerProvider) {
    return new PushEventHandler_Factory(profileInteractorProvider,
                                        pinInteractorProvider,
                                        profileSettingsInteractorProvider,
                                        sessionInteractorProvider,
                                        rxSchedulersProvider,
                                        billingInteractorProvider,
                                        cacheManagerProvider);
  }
}

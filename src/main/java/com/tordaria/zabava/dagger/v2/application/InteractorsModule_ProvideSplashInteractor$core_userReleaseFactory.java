/*
 * Builds a SplashInteractor for the dependency graph: get() pulls twelve dependencies from the
 * providers captured by create() and hands them to the static
 * InteractorsModule.provideSplashInteractor. Five dependencies are resolved at once on every call,
 * while seven are passed as Lazy wrappers, so their providers run only when the interactor first
 * asks for them. The static provideSplashInteractor can also be called directly with ready values,
 * which bypasses the providers. A null result from the module is turned into a
 * NullPointerException rather than passed on.
 */
package com.tordaria.zabava.dagger.v2.application;

import com.tordaria.zabava.interactors.auth.SessionInteractor;
import com.tordaria.zabava.interactors.billing.BillingInteractor;
import com.tordaria.zabava.interactors.fcm.FirebaseCloudMessagingInteractor;
import com.tordaria.zabava.interactors.reminders.RemindersAlarmManager;
import com.tordaria.zabava.interactors.reminders.RemindersInteractor;
import com.tordaria.zabava.interactors.splash.SplashInteractor;
import com.tordaria.zabava.utils.ChineseDevicesHolder;
import com.tordaria.zabava.utils.CorePreferences;
import com.tordaria.zabava.utils.timesync.TimeSyncController;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.analytic.AnalyticManager;
import ru.rt.video.app.analytic.AppLifecycleObserver;
import ru.rt.video.app.api.DiscoverServicesApi;
import ru.rt.video.app.utils.IResourceResolver;

public final class InteractorsModule_ProvideSplashInteractor$core_userReleaseFactory
  implements Factory<SplashInteractor>
{
  /**
   * Twelve providers, one per parameter of the module method and kept in that parameter order;
   * none is read until get() runs, so building the factory creates no dependency.
   */
  private final Provider<DiscoverServicesApi> discoverServicesApiProvider;
  private final Provider<CorePreferences> corePreferencesProvider;
  private final Provider<RemindersAlarmManager> remindersAlarmManagerProvider;
  private final Provider<IResourceResolver> resourceResolverProvider;
  private final Provider<SessionInteractor> sessionInteractorProvider;
  private final Provider<BillingInteractor> billingInteractorProvider;
  private final Provider<RemindersInteractor> remindersInteractorProvider;
  private final Provider<AnalyticManager> analyticManagerProvider;
  private final Provider<AppLifecycleObserver> appLifecycleObserverProvider;
  private final Provider<FirebaseCloudMessagingInteractor> firebaseCloudMessagingInteractorProvider;
  private final Provider<ChineseDevicesHolder> chineseDevicesHolderProvider;
  private final Provider<TimeSyncController> timeSyncControllerProvider;

  /**
   * Private, so instances come only through create(); it just stores the providers and checks none
   * of them for null.
   */
  private InteractorsModule_ProvideSplashInteractor$core_userReleaseFactory(Provider<DiscoverServicesApi> discoverServicesApiProvider, Provider<CorePreferences> corePreferencesProvider, Provider<RemindersAlarmManager> remindersAlarmManagerProvider, Provider<IResourceResolver> resourceResolverProvider, Provider<SessionInteractor> sessionInteractorProvider, Provider<BillingInteractor> billingInteractorProvider, Provider<RemindersInteractor> remindersInteractorProvider, Provider<AnalyticManager> analyticManagerProvider, Provider<AppLifecycleObserver> appLifecycleObserverProvider, Provider<FirebaseCloudMessagingInteractor> firebaseCloudMessagingInteractorProvider, Provider<ChineseDevicesHolder> chineseDevicesHolderProvider, Provider<TimeSyncController> timeSyncControllerProvider)
  {
    this.discoverServicesApiProvider = discoverServicesApiProvider;
    this.corePreferencesProvider = corePreferencesProvider;
    this.remindersAlarmManagerProvider = remindersAlarmManagerProvider;
    this.resourceResolverProvider = resourceResolverProvider;
    this.sessionInteractorProvider = sessionInteractorProvider;
    this.billingInteractorProvider = billingInteractorProvider;
    this.remindersInteractorProvider = remindersInteractorProvider;
    this.analyticManagerProvider = analyticManagerProvider;
    this.appLifecycleObserverProvider = appLifecycleObserverProvider;
    this.firebaseCloudMessagingInteractorProvider = firebaseCloudMessagingInteractorProvider;
    this.chineseDevicesHolderProvider = chineseDevicesHolderProvider;
    this.timeSyncControllerProvider = timeSyncControllerProvider;
  }

  /**
   * Static entry point for the graph; each call returns a new factory over the given providers,
   * and the factory itself never keeps a produced instance.
   */
  public static InteractorsModule_ProvideSplashInteractor$core_userReleaseFactory create(Provider<DiscoverServicesApi> discoverServicesApiProvider, Provider<CorePreferences> corePreferencesProvider, Provider<RemindersAlarmManager> remindersAlarmManagerProvider, Provider<IResourceResolver> resourceResolverProvider, Provider<SessionInteractor> sessionInteractorProvider, Provider<BillingInteractor> billingInteractorProvider, Provider<RemindersInteractor> remindersInteractorProvider, Provider<AnalyticManager> analyticManagerProvider, Provider<AppLifecycleObserver> appLifecycleObserverProvider, Provider<FirebaseCloudMessagingInteractor> firebaseCloudMessagingInteractorProvider, Provider<ChineseDevicesHolder> chineseDevicesHolderProvider, Provider<TimeSyncController> timeSyncControllerProvider)
  {
    return new InteractorsModule_ProvideSplashInteractor$core_userReleaseFactory(discoverServicesApiProvider, corePreferencesProvider, remindersAlarmManagerProvider, resourceResolverProvider, sessionInteractorProvider, billingInteractorProvider, remindersInteractorProvider, analyticManagerProvider, appLifecycleObserverProvider, firebaseCloudMessagingInteractorProvider, chineseDevicesHolderProvider, timeSyncControllerProvider);
  }

  /**
   * Takes values that are already resolved, with Lazy for the seven deferred dependencies, so code
   * outside get() can build the interactor from its own objects; the result comes only from the
   * module call.
   */
  public static SplashInteractor provideSplashInteractor(DiscoverServicesApi discoverServicesApi, CorePreferences corePreferences, RemindersAlarmManager remindersAlarmManager, IResourceResolver resourceResolver, Lazy<SessionInteractor> sessionInteractor, Lazy<BillingInteractor> billingInteractor, Lazy<RemindersInteractor> remindersInteractor, Lazy<AnalyticManager> analyticManager, Lazy<AppLifecycleObserver> appLifecycleObserver, Lazy<FirebaseCloudMessagingInteractor> firebaseCloudMessagingInteractor, ChineseDevicesHolder chineseDevicesHolder, Lazy<TimeSyncController> timeSyncController)
  {
    // checkNotNull throws a NullPointerException carrying this message if the module method
    // returns null, so consumers never receive a null SplashInteractor.
    return Preconditions.checkNotNull(InteractorsModule.provideSplashInteractor(discoverServicesApi, corePreferences, remindersAlarmManager, resourceResolver, sessionInteractor, billingInteractor, remindersInteractor, analyticManager, appLifecycleObserver, firebaseCloudMessagingInteractor, chineseDevicesHolder, timeSyncController), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  /**
   * Runs on every request and caches nothing, so two calls make two separate module calls.
   */
  @Override
  public final SplashInteractor get()
  {
    // Arguments are evaluated left to right: the providers for discoverServicesApi,
    // corePreferences, remindersAlarmManager and resourceResolver run first, then the
    // DoubleCheck.lazy wrappers are made without running their providers, and chineseDevicesHolder
    // is fetched among them. Each Lazy calls its provider at most once, on its first get(), and
    // returns that same value afterwards. Fresh wrappers are made on each call, so separate
    // SplashInteractors do not share a Lazy.
    return provideSplashInteractor(discoverServicesApiProvider.get(), corePreferencesProvider.get(), remindersAlarmManagerProvider.get(), resourceResolverProvider.get(), DoubleCheck.lazy(sessionInteractorProvider), DoubleCheck.lazy(billingInteractorProvider), DoubleCheck.lazy(remindersInteractorProvider), DoubleCheck.lazy(analyticManagerProvider), DoubleCheck.lazy(appLifecycleObserverProvider), DoubleCheck.lazy(firebaseCloudMessagingInteractorProvider), chineseDevicesHolderProvider.get(), DoubleCheck.lazy(timeSyncControllerProvider));
  }
}

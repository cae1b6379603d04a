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

/**
 * Builds a SplashInteractor on each get() call. Most collaborators are passed as Lazy, so their
 * providers are not asked until the interactor first uses them.
 */
public final class InteractorsModule_ProvideSplashInteractor$core_userReleaseFactory
  implements Factory<SplashInteractor>
{
  private Provider<DiscoverServicesApi> discoverServicesApiProvider;
  private Provider<CorePreferences> corePreferencesProvider;
  private Provider<RemindersAlarmManager> remindersAlarmManagerProvider;
  private Provider<IResourceResolver> resourceResolverProvider;
  private Provider<SessionInteractor> sessionInteractorProvider;
  private Provider<BillingInteractor> billingInteractorProvider;
  private Provider<RemindersInteractor> remindersInteractorProvider;
  private Provider<AnalyticManager> analyticManagerProvider;
  private Provider<AppLifecycleObserver> appLifecycleObserverProvider;
  private Provider<FirebaseCloudMessagingInteractor> firebaseCloudMessagingInteractorProvider;
  private Provider<ChineseDevicesHolder> chineseDevicesHolderProvider;
  private Provider<TimeSyncController> timeSyncControllerProvider;
  
  /**
   * Entry point for callers that already hold every dependency. A null from
   * provideSplashInteractor throws NullPointerException with the message below rather than being
   * handed on.
   */
  public static SplashInteractor create(DiscoverServicesApi discoverServicesApi, CorePreferences corePreferences, RemindersAlarmManager remindersAlarmManager, IResourceResolver resourceResolver, Lazy<SessionInteractor> sessionInteractor, Lazy<BillingInteractor> billingInteractor, Lazy<RemindersInteractor> remindersInteractor, Lazy<AnalyticManager> analyticManager, Lazy<AppLifecycleObserver> appLifecycleObserver, Lazy<FirebaseCloudMessagingInteractor> firebaseCloudMessagingInteractor, ChineseDevicesHolder chineseDevicesHolder, Lazy<TimeSyncController> timeSyncController)
  {
    return Preconditions.checkNotNull(InteractorsModule.provideSplashInteractor(discoverServicesApi, corePreferences, remindersAlarmManager, resourceResolver, sessionInteractor, billingInteractor, remindersInteractor, analyticManager, appLifecycleObserver, firebaseCloudMessagingInteractor, chineseDevicesHolder, timeSyncController), "Cannot return null from a non-@Nullable @Provides method");
  }
  
  @Override
  public final Object get()
  {
    // Eager inputs are fetched left to right: the services API, preferences, reminders alarm
    // manager, resource resolver, then the Chinese devices holder. Each DoubleCheck.lazy wrapper
    // calls its provider at most once and then keeps returning that instance, so one interactor
    // never gets two SessionInteractors.
    return create(discoverServicesApiProvider.get(), corePreferencesProvider.get(), remindersAlarmManagerProvider.get(), resourceResolverProvider.get(), DoubleCheck.lazy(sessionInteractorProvider), DoubleCheck.lazy(billingInteractorProvider), DoubleCheck.lazy(remindersInteractorProvider), DoubleCheck.lazy(analyticManagerProvider), DoubleCheck.lazy(appLifecycleObserverProvider), DoubleCheck.lazy(firebaseCloudMessagingInteractorProvider), chineseDevicesHolderProvider.get(), DoubleCheck.lazy(timeSyncControllerProvider));
  }
}

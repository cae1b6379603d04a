/*
 * Creates the AppLifecycleObserver from the AnalyticManager and the analytic prefs via
 * AnalyticsModule.provideAppLifecycleObserver. The manager provider is resolved first, so any work
 * done to produce the AnalyticManager happens before the prefs are fetched.
 */
package ru.rt.video.app.analytic.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.analytic.AnalyticManager;
import ru.rt.video.app.analytic.AppLifecycleObserver;
import ru.rt.video.app.analytic.prefs.IAnalyticPrefs;

public final class AnalyticsModule_ProvideAppLifecycleObserver$core_features_analytic_userReleaseFactory implements Factory<AppLifecycleObserver> {
  private final AnalyticsModule analyticsModule;

  private final Provider<AnalyticManager> analyticManagerProvider;

  private final Provider<IAnalyticPrefs> analyticPrefsProvider;

  private AnalyticsModule_ProvideAppLifecycleObserver$core_features_analytic_userReleaseFactory(
      AnalyticsModule analyticsModule,
      Provider<AnalyticManager> analyticManagerProvider,
      Provider<IAnalyticPrefs> analyticPrefsProvider) {
    this.analyticsModule = analyticsModule;
    this.analyticManagerProvider = analyticManagerProvider;
    this.analyticPrefsProvider = analyticPrefsProvider;
  }

  public static AnalyticsModule_ProvideAppLifecycleObserver$core_features_analytic_userReleaseFactory create(
      AnalyticsModule analyticsModule,
      Provider<AnalyticManager> analyticManagerProvider,
      Provider<IAnalyticPrefs> analyticPrefsProvider) {
    // This is the only way to build the factory, because the constructor is private. Both
    // providers are stored unchanged.
    return new AnalyticsModule_ProvideAppLifecycleObserver$core_features_analytic_userReleaseFactory(analyticsModule, analyticManagerProvider, analyticPrefsProvider);
  }

  @Override
  public AppLifecycleObserver get() {
    // Each get asks the module again, with no cached result. A null observer throws a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(analyticsModule.provideAppLifecycleObserver(
        analyticManagerProvider.get(), 
        analyticPrefsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

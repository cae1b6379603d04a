/*
 * Produces the AnalyticEventHelper for Dagger from seven inputs: the IP API and help interactors,
 * the analytic prefs, the Android ConnectivityManager, app info, config and the resource resolver.
 * The factory holds only the module and the providers. get resolves every provider in parameter
 * order and forwards the values to AnalyticsModule.provideAnalyticEventHelper. No result is kept,
 * so each get call yields whatever the module returns on that call, and a null return raises an
 * exception.
 */
package ru.rt.video.app.analytic.di;

import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.analytic.events.AnalyticEventHelper;
import ru.rt.video.app.analytic.prefs.IAnalyticPrefs;
import ru.rt.video.app.domain.interactors.IpApiInteractor;
import ru.rt.video.app.domain.interactors.diagnosticinfo.HelpInteractor;
import ru.rt.video.app.utils.AppInfoHelper;
import ru.rt.video.app.utils.IConfigProvider;
import ru.rt.video.app.utils.IResourceResolver;

public final class AnalyticsModule_ProvideAnalyticEventHelper$core_features_analytic_userReleaseFactory implements Factory<AnalyticEventHelper> {
  private final AnalyticsModule analyticsModule;

  private final Provider<IpApiInteractor> ipApiInteractorProvider;

  private final Provider<HelpInteractor> helpInteractorProvider;

  private final Provider<IAnalyticPrefs> analyticPrefsProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<AppInfoHelper> appInfoHelperProvider;

  private final Provider<IConfigProvider> configProviderProvider;

  private final Provider<IResourceResolver> resourceResolverProvider;

  /**
   * The constructor is private, so instances come only from create, which passes its arguments
   * through in the same order.
   */
  private AnalyticsModule_ProvideAnalyticEventHelper$core_features_analytic_userReleaseFactory(
      AnalyticsModule analyticsModule,
      Provider<IpApiInteractor> ipApiInteractorProvider,
      Provider<HelpInteractor> helpInteractorProvider,
      Provider<IAnalyticPrefs> analyticPrefsProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<AppInfoHelper> appInfoHelperProvider,
      Provider<IConfigProvider> configProviderProvider,
      Provider<IResourceResolver> resourceResolverProvider) {
    this.analyticsModule = analyticsModule;
    this.ipApiInteractorProvider = ipApiInteractorProvider;
    this.helpInteractorProvider = helpInteractorProvider;
    this.analyticPrefsProvider = analyticPrefsProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.appInfoHelperProvider = appInfoHelperProvider;
    this.configProviderProvider = configProviderProvider;
    this.resourceResolverProvider = resourceResolverProvider;
  }

  /**
   * The argument order must match the constructor. All seven providers have distinct types, so a
   * swapped pair fails to compile instead of silently wiring the wrong object into a field.
   */
  public static AnalyticsModule_ProvideAnalyticEventHelper$core_features_analytic_userReleaseFactory create(
      AnalyticsModule analyticsModule,
      Provider<IpApiInteractor> ipApiInteractorProvider,
      Provider<HelpInteractor> helpInteractorProvider,
      Provider<IAnalyticPrefs> analyticPrefsProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<AppInfoHelper> appInfoHelperProvider,
      Provider<IConfigProvider> configProviderProvider,
      Provider<IResourceResolver> resourceResolverProvider) {
    return new AnalyticsModule_ProvideAnalyticEventHelper$core_features_analytic_userReleaseFactory(analyticsModule, ipApiInteractorProvider, helpInteractorProvider, analyticPrefsProvider, connectivityManagerProvider, appInfoHelperProvider, configProviderProvider, resourceResolverProvider);
  }

  @Override
  public AnalyticEventHelper get() {
    // Each provider's get runs here, on the calling thread, in the order listed. If any provider
    // throws, the module is never called. If the module returns null, a NullPointerException with
    // the message below is thrown.
    return Preconditions.checkNotNull(analyticsModule.provideAnalyticEventHelper(
        ipApiInteractorProvider.get(), 
        helpInteractorProvider.get(), 
        analyticPrefsProvider.get(), 
        connectivityManagerProvider.get(), 
        appInfoHelperProvider.get(), 
        configProviderProvider.get(), 
        resourceResolverProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies the OkHttpClient passed to the spy API. Each get resolves the analytic prefs, a
 * LoggerInterceptor and the config provider, then lets AnalyticsApiModule.createHttpClient
 * assemble the client. Nothing is cached here, so every get builds a fresh set of arguments and
 * asks the module again.
 */
package ru.rt.video.app.analytic.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.rt.video.app.analytic.prefs.IAnalyticPrefs;
import ru.rt.video.app.log.LoggerInterceptor;
import ru.rt.video.app.utils.IConfigProvider;

public final class AnalyticsApiModule_ProvideSpyOkHttpClientFactory implements Factory<OkHttpClient> {
  private final AnalyticsApiModule analyticsApiModule;

  private final Provider<IAnalyticPrefs> analyticPrefsProvider;

  private final Provider<LoggerInterceptor> loggerInterceptorProvider;

  private final Provider<IConfigProvider> configProviderProvider;

  private AnalyticsApiModule_ProvideSpyOkHttpClientFactory(
      AnalyticsApiModule analyticsApiModule,
      Provider<IAnalyticPrefs> analyticPrefsProvider,
      Provider<LoggerInterceptor> loggerInterceptorProvider,
      Provider<IConfigProvider> configProviderProvider) {
    this.analyticsApiModule = analyticsApiModule;
    this.analyticPrefsProvider = analyticPrefsProvider;
    this.loggerInterceptorProvider = loggerInterceptorProvider;
    this.configProviderProvider = configProviderProvider;
  }

  public static AnalyticsApiModule_ProvideSpyOkHttpClientFactory create(
      AnalyticsApiModule analyticsApiModule,
      Provider<IAnalyticPrefs> analyticPrefsProvider,
      Provider<LoggerInterceptor> loggerInterceptorProvider,
      Provider<IConfigProvider> configProviderProvider) {
    // The parameter order must match the private constructor. Each provider has a distinct type,
    // so swapping two of them fails to compile instead of wiring the wrong value.
    return new AnalyticsApiModule_ProvideSpyOkHttpClientFactory(analyticsApiModule, analyticPrefsProvider, loggerInterceptorProvider, configProviderProvider);
  }

  @Override
  public OkHttpClient get() {
    // Arguments are evaluated left to right: prefs, then interceptor, then config. A provider that
    // throws stops the build before createHttpClient runs. A null client becomes a
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(analyticsApiModule.createHttpClient(
        analyticPrefsProvider.get(), 
        loggerInterceptorProvider.get(), 
        configProviderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Builds the ISpyApi for Dagger. On each get it takes the analytic prefs, the Gson instance and
 * the OkHttpClient from their providers and hands them to AnalyticsApiModule.createSpyApi. The
 * providers are resolved in the order prefs, Gson, client, so any provider that builds its value
 * on demand does so in that order.
 */
package ru.rt.video.app.analytic.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.rt.video.app.analytic.api.ISpyApi;
import ru.rt.video.app.analytic.prefs.IAnalyticPrefs;

public final class AnalyticsApiModule_ProvideSpyApiFactory implements Factory<ISpyApi> {
  private final AnalyticsApiModule analyticsApiModule;

  private final Provider<IAnalyticPrefs> analyticPrefsProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private AnalyticsApiModule_ProvideSpyApiFactory(
      AnalyticsApiModule analyticsApiModule,
      Provider<IAnalyticPrefs> analyticPrefsProvider,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    this.analyticsApiModule = analyticsApiModule;
    this.analyticPrefsProvider = analyticPrefsProvider;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  public static AnalyticsApiModule_ProvideSpyApiFactory create(
      AnalyticsApiModule analyticsApiModule,
      Provider<IAnalyticPrefs> analyticPrefsProvider,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider) {
    // The constructor is private, so instances come only from here. The four arguments are stored
    // unchanged.
    return new AnalyticsApiModule_ProvideSpyApiFactory(analyticsApiModule, analyticPrefsProvider, gsonProvider, okHttpClientProvider);
  }

  @Override
  public ISpyApi get() {
    // If createSpyApi returns null, this fails at once with a NullPointerException carrying the
    // message below, so consumers never receive a null ISpyApi.
    return Preconditions.checkNotNull(analyticsApiModule.createSpyApi(
        analyticPrefsProvider.get(), 
        gsonProvider.get(), 
        okHttpClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

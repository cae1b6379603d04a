/*
 * Supplies an AnalyticEventsSender built by AnalyticsModule.provideAppsFlyerEventsSender from only
 * an Android Context and the config provider. It returns the same type as the other events sender
 * factory, but needs neither the prefs nor the schedulers.
 */
package ru.rt.video.app.analytic.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.analytic.senders.AnalyticEventsSender;
import ru.rt.video.app.utils.IConfigProvider;

public final class AnalyticsModule_ProvideAppsyFlyerEventsSenderFactory implements Factory<AnalyticEventsSender> {
  private final AnalyticsModule analyticsModule;

  private final Provider<Context> contextProvider;

  private final Provider<IConfigProvider> configProviderProvider;

  private AnalyticsModule_ProvideAppsyFlyerEventsSenderFactory(
      AnalyticsModule analyticsModule,
      Provider<Context> contextProvider,
      Provider<IConfigProvider> configProviderProvider) {
    this.analyticsModule = analyticsModule;
    this.contextProvider = contextProvider;
    this.configProviderProvider = configProviderProvider;
  }

  public static AnalyticsModule_ProvideAppsyFlyerEventsSenderFactory create(
      AnalyticsModule analyticsModule,
      Provider<Context> contextProvider,
      Provider<IConfigProvider> configProviderProvider) {
    // Instances are built only here, because the constructor is private.
    return new AnalyticsModule_ProvideAppsyFlyerEventsSenderFactory(analyticsModule, contextProvider, configProviderProvider);
  }

  @Override
  public AnalyticEventsSender get() {
    // The context is fetched before the config, and nothing is cached between calls. A null sender
    // from the module ends in a NullPointerException with the message below.
    return Preconditions.checkNotNull(analyticsModule.provideAppsFlyerEventsSender(
        contextProvider.get(), 
        configProviderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

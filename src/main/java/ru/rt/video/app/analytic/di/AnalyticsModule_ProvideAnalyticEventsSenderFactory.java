/*
 * Supplies an AnalyticEventsSender by combining an Android Context, the analytic prefs, the Rx
 * scheduler set and the config provider, then passing them to
 * AnalyticsModule.provideAnalyticEventsSender. Another factory in this package also returns
 * AnalyticEventsSender, but builds it through provideAppsFlyerEventsSender with fewer inputs. So
 * the type alone does not say which sender a consumer gets.
 */
package ru.rt.video.app.analytic.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.analytic.prefs.IAnalyticPrefs;
import ru.rt.video.app.analytic.senders.AnalyticEventsSender;
import ru.rt.video.app.utils.IConfigProvider;
import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class AnalyticsModule_ProvideAnalyticEventsSenderFactory implements Factory<AnalyticEventsSender> {
  private final AnalyticsModule analyticsModule;

  private final Provider<Context> contextProvider;

  private final Provider<IAnalyticPrefs> analyticPrefsProvider;

  private final Provider<RxSchedulersAbs> rxSchedulersProvider;

  private final Provider<IConfigProvider> configProviderProvider;

  private AnalyticsModule_ProvideAnalyticEventsSenderFactory(
      AnalyticsModule analyticsModule,
      Provider<Context> contextProvider,
      Provider<IAnalyticPrefs> analyticPrefsProvider,
      Provider<RxSchedulersAbs> rxSchedulersProvider,
      Provider<IConfigProvider> configProviderProvider) {
    this.analyticsModule = analyticsModule;
    this.contextProvider = contextProvider;
    this.analyticPrefsProvider = analyticPrefsProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.configProviderProvider = configProviderProvider;
  }

  /**
   * This is the only way to obtain the factory. The providers are stored as given and are not
   * called until get.
   */
  public static AnalyticsModule_ProvideAnalyticEventsSenderFactory create(
      AnalyticsModule analyticsModule,
      Provider<Context> contextProvider,
      Provider<IAnalyticPrefs> analyticPrefsProvider,
      Provider<RxSchedulersAbs> rxSchedulersProvider,
      Provider<IConfigProvider> configProviderProvider) {
    return new AnalyticsModule_ProvideAnalyticEventsSenderFactory(analyticsModule, contextProvider, analyticPrefsProvider, rxSchedulersProvider, configProviderProvider);
  }

  @Override
  public AnalyticEventsSender get() {
    // The context, prefs, schedulers and config are fetched in that order on every call. A null
    // sender from the module becomes a NullPointerException with the message below, not a null
    // binding.
    return Preconditions.checkNotNull(analyticsModule.provideAnalyticEventsSender(
        contextProvider.get(), 
        analyticPrefsProvider.get(), 
        rxSchedulersProvider.get(), 
        configProviderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

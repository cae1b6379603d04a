/*
 * Produces the AppsFlyerAnalyticManager by passing an AnalyticEventHelper, the Rx schedulers and
 * an AnalyticEventsSender to AnalyticsModule.provideAppsFlyerAnalyticManager. The parameter order
 * differs from the AnalyticManager factory. Here the helper comes first and the sender last, both
 * in create and in get. Callers wiring both factories must follow each one's own order.
 */
package ru.rt.video.app.analytic.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.analytic.AppsFlyerAnalyticManager;
import ru.rt.video.app.analytic.events.AnalyticEventHelper;
import ru.rt.video.app.analytic.senders.AnalyticEventsSender;
import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class AnalyticsModule_ProvideAppsFlyerAnalyticManager$core_features_analytic_userReleaseFactory implements Factory<AppsFlyerAnalyticManager> {
  private final AnalyticsModule analyticsModule;

  private final Provider<AnalyticEventHelper> analyticEventHelperProvider;

  private final Provider<RxSchedulersAbs> rxSchedulersProvider;

  /**
   * This provider is declared only as AnalyticEventsSender. This class cannot tell whether it
   * yields the sender from provideAnalyticEventsSender or from provideAppsFlyerEventsSender, so
   * that choice rests with the caller of create.
   */
  private final Provider<AnalyticEventsSender> analyticEventsSenderProvider;

  private AnalyticsModule_ProvideAppsFlyerAnalyticManager$core_features_analytic_userReleaseFactory(
      AnalyticsModule analyticsModule,
      Provider<AnalyticEventHelper> analyticEventHelperProvider,
      Provider<RxSchedulersAbs> rxSchedulersProvider,
      Provider<AnalyticEventsSender> analyticEventsSenderProvider) {
    this.analyticsModule = analyticsModule;
    this.analyticEventHelperProvider = analyticEventHelperProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
    this.analyticEventsSenderProvider = analyticEventsSenderProvider;
  }

  public static AnalyticsModule_ProvideAppsFlyerAnalyticManager$core_features_analytic_userReleaseFactory create(
      AnalyticsModule analyticsModule,
      Provider<AnalyticEventHelper> analyticEventHelperProvider,
      Provider<RxSchedulersAbs> rxSchedulersProvider,
      Provider<AnalyticEventsSender> analyticEventsSenderProvider) {
    return new AnalyticsModule_ProvideAppsFlyerAnalyticManager$core_features_analytic_userReleaseFactory(analyticsModule, analyticEventHelperProvider, rxSchedulersProvider, analyticEventsSenderProvider);
  }

  @Override
  public AppsFlyerAnalyticManager get() {
    // The helper, schedulers and sender are resolved in that order on every call. A null manager
    // from the module throws a NullPointerException with the message below.
    return Preconditions.checkNotNull(analyticsModule.provideAppsFlyerAnalyticManager(
        analyticEventHelperProvider.get(), 
        rxSchedulersProvider.get(), 
        analyticEventsSenderProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

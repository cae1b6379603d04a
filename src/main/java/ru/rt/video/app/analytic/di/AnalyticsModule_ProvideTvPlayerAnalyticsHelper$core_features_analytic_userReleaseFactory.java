/*
 * Provides the TvPlayerAnalyticsHelper by calling provideTvPlayerAnalyticsHelper on the shared
 * AnalyticsModule.INSTANCE, not on a module passed in. Like the MediaPlayer factory, it has a
 * public constructor and no create method.
 */
package ru.rt.video.app.analytic.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.analytic.AnalyticManager;
import ru.rt.video.app.analytic.helpers.TvPlayerAnalyticsHelper;
import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class AnalyticsModule_ProvideTvPlayerAnalyticsHelper$core_features_analytic_userReleaseFactory implements Factory<TvPlayerAnalyticsHelper> {
  private Provider<AnalyticManager> analyticManagerProvider;

  private Provider<RxSchedulersAbs> rxSchedulersProvider;

  public AnalyticsModule_ProvideTvPlayerAnalyticsHelper$core_features_analytic_userReleaseFactory(Provider<AnalyticManager> analyticManagerProvider, Provider<RxSchedulersAbs> rxSchedulersProvider) {
    this.analyticManagerProvider = analyticManagerProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  /**
   * This method is static, so a helper can be built from values already at hand without providers.
   * The null check sits here, so both this path and get throw on a null result.
   */
  public static TvPlayerAnalyticsHelper provideTvPlayerAnalyticsHelper(AnalyticManager analyticManager,
      RxSchedulersAbs rxSchedulers) {
    return Preconditions.checkNotNull(AnalyticsModule.INSTANCE.provideTvPlayerAnalyticsHelper(analyticManager, rxSchedulers), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public TvPlayerAnalyticsHelper get() {
    // Resolves the manager before the schedulers, then delegates to the static method above.
    return provideTvPlayerAnalyticsHelper(analyticManagerProvider.get(), rxSchedulersProvider.get());
  }
}

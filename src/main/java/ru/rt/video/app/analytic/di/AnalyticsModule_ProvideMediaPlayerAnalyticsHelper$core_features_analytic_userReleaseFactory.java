/*
 * Provides the MediaPlayerAnalyticsHelper by calling provideMediaPlayerAnalyticsHelper on the
 * shared AnalyticsModule.INSTANCE, not on a module passed in. Unlike the other factories in this
 * package apart from the TvPlayer one, it has a public constructor and no create method.
 */
package ru.rt.video.app.analytic.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.analytic.AnalyticManager;
import ru.rt.video.app.analytic.helpers.MediaPlayerAnalyticsHelper;
import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class AnalyticsModule_ProvideMediaPlayerAnalyticsHelper$core_features_analytic_userReleaseFactory implements Factory<MediaPlayerAnalyticsHelper> {
  private Provider<AnalyticManager> analyticManagerProvider;

  private Provider<RxSchedulersAbs> rxSchedulersProvider;

  public AnalyticsModule_ProvideMediaPlayerAnalyticsHelper$core_features_analytic_userReleaseFactory(Provider<AnalyticManager> analyticManagerProvider, Provider<RxSchedulersAbs> rxSchedulersProvider) {
    this.analyticManagerProvider = analyticManagerProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  /**
   * This method is static, so a helper can be built from ready values without a factory instance
   * or providers. Because the null check lives here, both that path and get throw on a null
   * result.
   */
  public static MediaPlayerAnalyticsHelper provideMediaPlayerAnalyticsHelper(AnalyticManager analyticManager,
      RxSchedulersAbs rxSchedulers) {
    return Preconditions.checkNotNull(AnalyticsModule.INSTANCE.provideMediaPlayerAnalyticsHelper(analyticManager, rxSchedulers), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public MediaPlayerAnalyticsHelper get() {
    // Resolves the manager, then the schedulers, and reuses the static method, so get adds no
    // logic of its own.
    return provideMediaPlayerAnalyticsHelper(analyticManagerProvider.get(), rxSchedulersProvider.get());
  }
}

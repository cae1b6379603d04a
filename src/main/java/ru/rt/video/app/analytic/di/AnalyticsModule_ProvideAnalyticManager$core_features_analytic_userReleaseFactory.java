/*
 * Builds the AnalyticManager from an AnalyticEventsSender and an AnalyticEventHelper, together
 * with the analytic prefs and the Rx schedulers. get resolves those four providers in that order
 * and hands the values to AnalyticsModule.provideAnalyticManager. The sender and helper types have
 * their own factories in this package, but this class sees them only as providers. Whether a get
 * here creates new ones therefore depends on the providers passed to create.
 */
package ru.rt.video.app.analytic.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.analytic.AnalyticManager;
import ru.rt.video.app.analytic.events.AnalyticEventHelper;
import ru.rt.video.app.analytic.prefs.IAnalyticPrefs;
import ru.rt.video.app.analytic.senders.AnalyticEventsSender;
import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class AnalyticsModule_ProvideAnalyticManager$core_features_analytic_userReleaseFactory implements Factory<AnalyticManager> {
  private final AnalyticsModule analyticsModule;

  /**
   * Declared only by type. Two factories in this package return AnalyticEventsSender, and
   * whichever provider is passed to create is the one used.
   */
  private final Provider<AnalyticEventsSender> analyticEventsSenderProvider;

  private final Provider<AnalyticEventHelper> analyticEventHelperProvider;

  private final Provider<IAnalyticPrefs> analyticPrefsProvider;

  private final Provider<RxSchedulersAbs> rxSchedulersProvider;

  private AnalyticsModule_ProvideAnalyticManager$core_features_analytic_userReleaseFactory(
      AnalyticsModule analyticsModule,
      Provider<AnalyticEventsSender> analyticEventsSenderProvider,
      Provider<AnalyticEventHelper> analyticEventHelperProvider,
      Provider<IAnalyticPrefs> analyticPrefsProvider,
      Provider<RxSchedulersAbs> rxSchedulersProvider) {
    this.analyticsModule = analyticsModule;
    this.analyticEventsSenderProvider = analyticEventsSenderProvider;
    this.analyticEventHelperProvider = analyticEventHelperProvider;
    this.analyticPrefsProvider = analyticPrefsProvider;
    this.rxSchedulersProvider = rxSchedulersProvider;
  }

  /**
   * The constructor is private, so every instance comes from here. The argument order is sender,
   * helper, prefs, schedulers, matching the module method.
   */
  public static AnalyticsModule_ProvideAnalyticManager$core_features_analytic_userReleaseFactory create(
      AnalyticsModule analyticsModule,
      Provider<AnalyticEventsSender> analyticEventsSenderProvider,
      Provider<AnalyticEventHelper> analyticEventHelperProvider,
      Provider<IAnalyticPrefs> analyticPrefsProvider,
      Provider<RxSchedulersAbs> rxSchedulersProvider) {
    return new AnalyticsModule_ProvideAnalyticManager$core_features_analytic_userReleaseFactory(analyticsModule, analyticEventsSenderProvider, analyticEventHelperProvider, analyticPrefsProvider, rxSchedulersProvider);
  }

  @Override
  public AnalyticManager get() {
    // Nothing is cached, so each call invokes provideAnalyticManager again. If the module returns
    // null, a NullPointerException with the message below is thrown.
    return Preconditions.checkNotNull(analyticsModule.provideAnalyticManager(
        analyticEventsSenderProvider.get(), 
        analyticEventHelperProvider.get(), 
        analyticPrefsProvider.get(), 
        rxSchedulersProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

/*
 * Supplies a LoggerInterceptor to Dagger by taking the analytic prefs and the LogApiManager from
 * their providers and passing both to AnalyticsApiModule.createSpyLoggerInterceptor. The module
 * and the providers are fixed when the factory is created. This class caches nothing, so each get
 * call asks the module for an interceptor again.
 */
package ru.rt.video.app.analytic.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.analytic.prefs.IAnalyticPrefs;
import ru.rt.video.app.log.LoggerInterceptor;
import ru.rt.video.app.utils.log.LogApiManager;

public final class AnalyticsApiModule_ProvideLoggerInterceptorFactory implements Factory<LoggerInterceptor> {
  private final AnalyticsApiModule analyticsApiModule;

  private final Provider<IAnalyticPrefs> analyticPrefsProvider;

  private final Provider<LogApiManager> logApiManagerProvider;

  private AnalyticsApiModule_ProvideLoggerInterceptorFactory(
      AnalyticsApiModule analyticsApiModule,
      Provider<IAnalyticPrefs> analyticPrefsProvider,
      Provider<LogApiManager> logApiManagerProvider) {
    this.analyticsApiModule = analyticsApiModule;
    this.analyticPrefsProvider = analyticPrefsProvider;
    this.logApiManagerProvider = logApiManagerProvider;
  }

  /**
   * This is the only way to build the factory, because the constructor is private. Its arguments
   * are stored as given, with no null checks here.
   */
  public static AnalyticsApiModule_ProvideLoggerInterceptorFactory create(
      AnalyticsApiModule analyticsApiModule,
      Provider<IAnalyticPrefs> analyticPrefsProvider,
      Provider<LogApiManager> logApiManagerProvider) {
    return new AnalyticsApiModule_ProvideLoggerInterceptorFactory(analyticsApiModule, analyticPrefsProvider, logApiManagerProvider);
  }

  @Override
  public LoggerInterceptor get() {
    // The prefs are resolved before the LogApiManager. If the module returns null, a
    // NullPointerException with the message below is thrown, so no null reaches the graph.
    return Preconditions.checkNotNull(analyticsApiModule.createSpyLoggerInterceptor(
        analyticPrefsProvider.get(), 
        logApiManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

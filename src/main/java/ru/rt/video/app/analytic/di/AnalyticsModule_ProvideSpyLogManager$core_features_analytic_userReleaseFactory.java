/*
 * Supplies a LogSpyManager by resolving the MemoryManager provider and passing the result to
 * AnalyticsModule.provideLogSpyManager on every get. Nothing is cached in this class.
 */
package ru.rt.video.app.analytic.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.analytic.log.LogSpyManager;
import ru.rt.video.app.utils.MemoryManager;

public final class AnalyticsModule_ProvideSpyLogManager$core_features_analytic_userReleaseFactory implements Factory<LogSpyManager> {
  private final AnalyticsModule analyticsModule;

  private final Provider<MemoryManager> memoryManagerProvider;

  private AnalyticsModule_ProvideSpyLogManager$core_features_analytic_userReleaseFactory(
      AnalyticsModule analyticsModule,
      Provider<MemoryManager> memoryManagerProvider) {
    this.analyticsModule = analyticsModule;
    this.memoryManagerProvider = memoryManagerProvider;
  }

  /**
   * The constructor is private, so this is the only entry point. The module and provider are
   * stored as given.
   */
  public static AnalyticsModule_ProvideSpyLogManager$core_features_analytic_userReleaseFactory create(
      AnalyticsModule analyticsModule,
      Provider<MemoryManager> memoryManagerProvider) {
    return new AnalyticsModule_ProvideSpyLogManager$core_features_analytic_userReleaseFactory(analyticsModule, memoryManagerProvider);
  }

  @Override
  public LogSpyManager get() {
    // If the module returns null, a NullPointerException with the message below is thrown instead
    // of a null LogSpyManager.
    return Preconditions.checkNotNull(analyticsModule.provideLogSpyManager(
        memoryManagerProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}

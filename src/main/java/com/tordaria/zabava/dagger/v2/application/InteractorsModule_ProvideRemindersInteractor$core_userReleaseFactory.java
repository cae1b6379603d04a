/*
 * Supplies a RemindersInteractor from six dependencies: the remote API, a memory policy helper, a
 * cache manager, a RemindersAlarmManager, core preferences and a session id interceptor. These are
 * passed to the static InteractorsModule.provideRemindersInteractor. Resolution is deferred to
 * get(), and the constructor only records the providers. Every get() asks each provider again, so
 * whether the same instances come back depends on how those providers are scoped.
 */
package com.tordaria.zabava.dagger.v2.application;

import com.tordaria.zabava.interactors.reminders.RemindersAlarmManager;
import com.tordaria.zabava.interactors.reminders.RemindersInteractor;
import com.tordaria.zabava.utils.CorePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.api.interceptor.SessionIdInterceptor;
import ru.rt.video.app.utils.CacheManager;
import ru.rt.video.app.utils.MemoryPolicyHelper;

public final class InteractorsModule_ProvideRemindersInteractor$core_userReleaseFactory implements Factory<RemindersInteractor> {
  private final InteractorsModule module;

  private final Provider<IRemoteApi> remoteApiProvider;

  private final Provider<MemoryPolicyHelper> memoryPolicyHelperProvider;

  private final Provider<CacheManager> cacheManagerProvider;

  private final Provider<RemindersAlarmManager> remindersAlarmManagerProvider;

  private final Provider<CorePreferences> corePreferencesProvider;

  private final Provider<SessionIdInterceptor> sessionIdInterceptorProvider;

  private InteractorsModule_ProvideRemindersInteractor$core_userReleaseFactory(
      InteractorsModule module, Provider<IRemoteApi> remoteApiProvider,
      Provider<MemoryPolicyHelper> memoryPolicyHelperProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<RemindersAlarmManager> remindersAlarmManagerProvider,
      Provider<CorePreferences> corePreferencesProvider,
      Provider<SessionIdInterceptor> sessionIdInterceptorProvider) {
    this.module = module;
    this.remoteApiProvider = remoteApiProvider;
    this.memoryPolicyHelperProvider = memoryPolicyHelperProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.remindersAlarmManagerProvider = remindersAlarmManagerProvider;
    this.corePreferencesProvider = corePreferencesProvider;
    this.sessionIdInterceptorProvider = sessionIdInterceptorProvider;
  }

  /**
   * The six providers are queried strictly in argument order, remote API first and session id
   * interceptor last, and a failure in one skips the rest. The module method receives them by
   * position, so the call must keep the order of its parameter list. checkNotNull turns a null
   * result into a NullPointerException.
   */
  @Override
  public RemindersInteractor get() {
    RemindersInteractor provided = InteractorsModule.provideRemindersInteractor(remoteApiProvider.get(), memoryPolicyHelperProvider.get(), cacheManagerProvider.get(), remindersAlarmManagerProvider.get(), corePreferencesProvider.get(), sessionIdInterceptorProvider.get());
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static wiring entry point. It forwards all seven arguments, the module included, to the
   * private constructor without calling any provider.
   */
  public static InteractorsModule_ProvideRemindersInteractor$core_userReleaseFactory create(
      InteractorsModule module, Provider<IRemoteApi> remoteApiProvider,
      Provider<MemoryPolicyHelper> memoryPolicyHelperProvider,
      Provider<CacheManager> cacheManagerProvider,
      Provider<RemindersAlarmManager> remindersAlarmManagerProvider,
      Provider<CorePreferences> corePreferencesProvider,
      Provider<SessionIdInterceptor> sessionIdInterceptorProvider) {
    return new InteractorsModule_ProvideRemindersInteractor$core_userReleaseFactory(module, remoteApiProvider, memoryPolicyHelperProvider, cacheManagerProvider, remindersAlarmManagerProvider, corePreferencesProvider, sessionIdInterceptorProvider);
  }
}

/*
 * Supplies a LoggerInterceptor, which ApiModule.provideLoggerInterceptor builds from network prefs
 * and a LogApiManager. That manager type is what ApiModule_ProvideApiLogManagerFactory creates
 * from a MemoryManager.
 */
package ru.rt.video.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.log.LoggerInterceptor;
import ru.rt.video.app.prefs.INetworkPrefs;
import ru.rt.video.app.utils.log.LogApiManager;

public final class ApiModule_ProvideLoggerInterceptorFactory implements Factory<LoggerInterceptor> {
    private final Provider<LogApiManager> logApiManagerProvider;
    private final ApiModule module;
    private final Provider<INetworkPrefs> networkPrefsProvider;

    /**
     * Takes prefs before the log manager, the same order that get() uses when calling the module.
     */
    private ApiModule_ProvideLoggerInterceptorFactory(ApiModule apiModule, Provider<INetworkPrefs> provider, Provider<LogApiManager> provider2) {
        this.module = apiModule;
        this.networkPrefsProvider = provider;
        this.logApiManagerProvider = provider2;
    }

    public static ApiModule_ProvideLoggerInterceptorFactory create(ApiModule apiModule, Provider<INetworkPrefs> provider, Provider<LogApiManager> provider2) {
        return new ApiModule_ProvideLoggerInterceptorFactory(apiModule, provider, provider2);
    }

    @Override
    public final LoggerInterceptor get() {
        // Both providers are resolved anew on each call. A null interceptor throws
        // NullPointerException, so a client factory fed by this one never receives null from it.
        return (LoggerInterceptor) Preconditions.checkNotNull(this.module.provideLoggerInterceptor(this.networkPrefsProvider.get(), this.logApiManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}

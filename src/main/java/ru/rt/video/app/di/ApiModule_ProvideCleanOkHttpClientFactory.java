/*
 * Supplies an OkHttpClient from a LoggerInterceptor, network prefs and config. Each get() resolves
 * the three providers in that order and has the module build the client again. Nothing is shared
 * between calls unless the module or the providers share it.
 */
package ru.rt.video.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.rt.video.app.log.LoggerInterceptor;
import ru.rt.video.app.prefs.INetworkPrefs;
import ru.rt.video.app.utils.IConfigProvider;

/**
 * Named "clean", yet get() calls ApiModule.provideLoggingApiClient, which receives the logger
 * interceptor, network prefs and config.
 */
public final class ApiModule_ProvideCleanOkHttpClientFactory implements Factory<OkHttpClient> {
    private final Provider<IConfigProvider> configProvider;
    /**
     * This is typed as the base LoggerInterceptor, so a subclass such as SpyLoggerInterceptor,
     * which records only calls to the spy server url, fits here as well.
     */
    private final Provider<LoggerInterceptor> loggerInterceptorProvider;
    private final Provider<INetworkPrefs> networkPrefsProvider;
    private final ApiModule module;

    private ApiModule_ProvideCleanOkHttpClientFactory(ApiModule apiModule, Provider<LoggerInterceptor> provider, Provider<INetworkPrefs> provider2, Provider<IConfigProvider> provider3) {
        this.module = apiModule;
        this.loggerInterceptorProvider = provider;
        this.networkPrefsProvider = provider2;
        this.configProvider = provider3;
    }

    public static ApiModule_ProvideCleanOkHttpClientFactory create(ApiModule apiModule, Provider<LoggerInterceptor> provider, Provider<INetworkPrefs> provider2, Provider<IConfigProvider> provider3) {
        return new ApiModule_ProvideCleanOkHttpClientFactory(apiModule, provider, provider2, provider3);
    }

    @Override
    public final OkHttpClient get() {
        return (OkHttpClient) Preconditions.checkNotNull(this.module.provideLoggingApiClient(this.loggerInterceptorProvider.get(), this.networkPrefsProvider.get(), this.configProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Assembles an OkHttpClient through ApiModule.provideOkHttpClient from four interceptors plus
 * network prefs and config. create stores the module and six providers without resolving any. Each
 * get() resolves them all in one pass and hands them to the module, so each call yields whatever
 * the module builds at that time. Providers are resolved left to right, so if one throws, none
 * after it is queried.
 */
package ru.rt.video.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.rt.video.app.api.interceptor.ApiUrlInterceptor;
import ru.rt.video.app.api.interceptor.CountryNotSupportedInterceptor;
import ru.rt.video.app.api.interceptor.SessionIdInterceptor;
import ru.rt.video.app.log.LoggerInterceptor;
import ru.rt.video.app.prefs.INetworkPrefs;
import ru.rt.video.app.utils.IConfigProvider;

/**
 * The main API client: ApiModule.provideOkHttpClient receives the logger, session id,
 * country-not-supported and api url interceptors, plus network prefs and config.
 */
public final class ApiModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
    private final Provider<ApiUrlInterceptor> apiUrlInterceptorProvider;
    private final Provider<CountryNotSupportedInterceptor> countryNotSupportedInterceptorProvider;
    private final Provider<IConfigProvider> configProvider;
    private final Provider<LoggerInterceptor> loggerInterceptorProvider;
    private final ApiModule module;
    private final Provider<INetworkPrefs> networkPrefsProvider;
    private final Provider<SessionIdInterceptor> sessionIdInterceptorProvider;

    /**
     * The parameter order is logger, session id, country, prefs, api url, config. create, this
     * constructor and the module call in get() all rely on it, while the fields are declared in
     * another order. Every provider has a distinct type, so a mismatched order fails to compile
     * rather than wiring the wrong provider.
     */
    private ApiModule_ProvideOkHttpClientFactory(ApiModule apiModule, Provider<LoggerInterceptor> provider, Provider<SessionIdInterceptor> provider2, Provider<CountryNotSupportedInterceptor> provider3, Provider<INetworkPrefs> provider4, Provider<ApiUrlInterceptor> provider5, Provider<IConfigProvider> provider6) {
        this.module = apiModule;
        this.loggerInterceptorProvider = provider;
        this.sessionIdInterceptorProvider = provider2;
        this.countryNotSupportedInterceptorProvider = provider3;
        this.networkPrefsProvider = provider4;
        this.apiUrlInterceptorProvider = provider5;
        this.configProvider = provider6;
    }

    public static ApiModule_ProvideOkHttpClientFactory create(ApiModule apiModule, Provider<LoggerInterceptor> provider, Provider<SessionIdInterceptor> provider2, Provider<CountryNotSupportedInterceptor> provider3, Provider<INetworkPrefs> provider4, Provider<ApiUrlInterceptor> provider5, Provider<IConfigProvider> provider6) {
        return new ApiModule_ProvideOkHttpClientFactory(apiModule, provider, provider2, provider3, provider4, provider5, provider6);
    }

    @Override
    public final OkHttpClient get() {
        // Every provider is queried on each call, even one the module might not use. A null client
        // makes checkNotNull throw NullPointerException.
        return (OkHttpClient) Preconditions.checkNotNull(this.module.provideOkHttpClient(this.loggerInterceptorProvider.get(), this.sessionIdInterceptorProvider.get(), this.countryNotSupportedInterceptorProvider.get(), this.networkPrefsProvider.get(), this.apiUrlInterceptorProvider.get(), this.configProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}

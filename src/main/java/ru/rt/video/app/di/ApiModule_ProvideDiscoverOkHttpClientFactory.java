/*
 * Yields an OkHttpClient from network prefs, a SessionIdInterceptor and config through
 * ApiModule.provideSessionApiClient. create stores the module and the three providers without
 * resolving them. Each get() resolves them in that order and passes them straight through,
 * building a client anew unless the module itself keeps one.
 */
package ru.rt.video.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.rt.video.app.api.interceptor.SessionIdInterceptor;
import ru.rt.video.app.prefs.INetworkPrefs;
import ru.rt.video.app.utils.IConfigProvider;

/**
 * Builds the client through ApiModule.provideSessionApiClient from prefs, SessionIdInterceptor and
 * config; unlike the main client, no logger, country or url interceptor is passed in.
 */
public final class ApiModule_ProvideDiscoverOkHttpClientFactory implements Factory<OkHttpClient> {
    private final Provider<IConfigProvider> configProvider;
    private final ApiModule module;
    private final Provider<INetworkPrefs> networkPrefsProvider;
    /**
     * The main OkHttpClient factory also takes a SessionIdInterceptor provider. Whether both
     * clients get the same instance depends on how that provider scopes it.
     */
    private final Provider<SessionIdInterceptor> sessionIdInterceptorProvider;

    private ApiModule_ProvideDiscoverOkHttpClientFactory(ApiModule apiModule, Provider<INetworkPrefs> provider, Provider<SessionIdInterceptor> provider2, Provider<IConfigProvider> provider3) {
        this.module = apiModule;
        this.networkPrefsProvider = provider;
        this.sessionIdInterceptorProvider = provider2;
        this.configProvider = provider3;
    }

    public static ApiModule_ProvideDiscoverOkHttpClientFactory create(ApiModule apiModule, Provider<INetworkPrefs> provider, Provider<SessionIdInterceptor> provider2, Provider<IConfigProvider> provider3) {
        return new ApiModule_ProvideDiscoverOkHttpClientFactory(apiModule, provider, provider2, provider3);
    }

    @Override
    public final OkHttpClient get() {
        // A null client from provideSessionApiClient makes checkNotNull throw
        // NullPointerException, so this factory never yields null.
        return (OkHttpClient) Preconditions.checkNotNull(this.module.provideSessionApiClient(this.networkPrefsProvider.get(), this.sessionIdInterceptorProvider.get(), this.configProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}

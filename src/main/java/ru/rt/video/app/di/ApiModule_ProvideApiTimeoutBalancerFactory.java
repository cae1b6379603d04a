/*
 * Supplies an ApiBalancer built from connection utilities, an OkHttpClient, network prefs, a
 * resource resolver and Gson. create captures the module and the five providers. Each get()
 * resolves all five in one pass and passes them to the module, so the balancer is built from
 * whatever the providers return at that moment.
 */
package ru.rt.video.app.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.rt.video.app.api.interceptor.ApiBalancer;
import ru.rt.video.app.prefs.INetworkPrefs;
import ru.rt.video.app.utils.ConnectionUtils;
import ru.rt.video.app.utils.IResourceResolver;

/**
 * Despite the name, this supplies ApiBalancer through ApiModule.provideApiBalancer.
 */
public final class ApiModule_ProvideApiTimeoutBalancerFactory implements Factory<ApiBalancer> {
    private final Provider<ConnectionUtils> connectionUtilsProvider;
    private final Provider<Gson> gsonProvider;
    private final ApiModule module;
    private final Provider<INetworkPrefs> networkPrefsProvider;
    /**
     * Several factories here yield an OkHttpClient. Which client arrives is fixed by whoever calls
     * create, not by this class.
     */
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final Provider<IResourceResolver> resourceResolverProvider;

    /**
     * Parameter order (connectionUtils, okHttpClient, networkPrefs, resourceResolver, gson) must
     * match create and the provideApiBalancer call; the fields are declared in another order.
     */
    private ApiModule_ProvideApiTimeoutBalancerFactory(ApiModule apiModule, Provider<ConnectionUtils> provider, Provider<OkHttpClient> provider2, Provider<INetworkPrefs> provider3, Provider<IResourceResolver> provider4, Provider<Gson> provider5) {
        this.module = apiModule;
        this.connectionUtilsProvider = provider;
        this.okHttpClientProvider = provider2;
        this.networkPrefsProvider = provider3;
        this.resourceResolverProvider = provider4;
        this.gsonProvider = provider5;
    }

    public static ApiModule_ProvideApiTimeoutBalancerFactory create(ApiModule apiModule, Provider<ConnectionUtils> provider, Provider<OkHttpClient> provider2, Provider<INetworkPrefs> provider3, Provider<IResourceResolver> provider4, Provider<Gson> provider5) {
        return new ApiModule_ProvideApiTimeoutBalancerFactory(apiModule, provider, provider2, provider3, provider4, provider5);
    }

    @Override
    public final ApiBalancer get() {
        // Java evaluates arguments left to right, so if connectionUtilsProvider throws, the later
        // providers are never queried. A null balancer makes checkNotNull throw
        // NullPointerException.
        return (ApiBalancer) Preconditions.checkNotNull(this.module.provideApiBalancer(this.connectionUtilsProvider.get(), this.okHttpClientProvider.get(), this.networkPrefsProvider.get(), this.resourceResolverProvider.get(), this.gsonProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}

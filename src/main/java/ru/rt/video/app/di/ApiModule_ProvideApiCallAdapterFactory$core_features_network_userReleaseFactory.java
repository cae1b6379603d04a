/*
 * Supplies an ApiCallAdapterFactory by resolving the Context, Gson and ApiBalancer providers and
 * passing them, in that order, to ApiModule.provideApiCallAdapterFactory. Instances come only from
 * the static create, because the constructor is private; it keeps the module and providers without
 * querying them.
 */
package ru.rt.video.app.di;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.api.interceptor.ApiBalancer;
import ru.rt.video.app.api.interceptor.ApiCallAdapterFactory;

public final class ApiModule_ProvideApiCallAdapterFactory$core_features_network_userReleaseFactory implements Factory<ApiCallAdapterFactory> {
    private final Provider<ApiBalancer> apiBalancerProvider;
    private final Provider<Context> contextProvider;
    private final Provider<Gson> gsonProvider;
    private final ApiModule module;

    private ApiModule_ProvideApiCallAdapterFactory$core_features_network_userReleaseFactory(ApiModule apiModule, Provider<Context> provider, Provider<Gson> provider2, Provider<ApiBalancer> provider3) {
        this.module = apiModule;
        this.contextProvider = provider;
        this.gsonProvider = provider2;
        this.apiBalancerProvider = provider3;
    }

    public static ApiModule_ProvideApiCallAdapterFactory$core_features_network_userReleaseFactory create(ApiModule apiModule, Provider<Context> provider, Provider<Gson> provider2, Provider<ApiBalancer> provider3) {
        return new ApiModule_ProvideApiCallAdapterFactory$core_features_network_userReleaseFactory(apiModule, provider, provider2, provider3);
    }

    @Override
    public final ApiCallAdapterFactory get() {
        // Nothing is cached: every get() resolves all three providers and calls the module again.
        // A null result makes checkNotNull throw NullPointerException with this message, so null
        // never reaches the graph.
        return (ApiCallAdapterFactory) Preconditions.checkNotNull(this.module.provideApiCallAdapterFactory(this.contextProvider.get(), this.gsonProvider.get(), this.apiBalancerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}

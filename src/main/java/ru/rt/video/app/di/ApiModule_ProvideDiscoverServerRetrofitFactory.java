/*
 * Builds a Retrofit through ApiModule.provideDiscoverServicesRetrofit from network prefs, a
 * resource resolver, an ApiCallAdapterFactory and an OkHttpClient. create stores the module and
 * the four providers. Each get() resolves them in constructor-parameter order and returns the
 * module's Retrofit, failing with NullPointerException on null.
 */
package ru.rt.video.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import ru.rt.video.app.api.interceptor.ApiCallAdapterFactory;
import ru.rt.video.app.prefs.INetworkPrefs;
import ru.rt.video.app.utils.IResourceResolver;

public final class ApiModule_ProvideDiscoverServerRetrofitFactory implements Factory<Retrofit> {
    /**
     * ApiModule.provideApiCallAdapterFactory builds this type from Context, Gson and an
     * ApiBalancer, so the adapter brings the balancer's inputs into this Retrofit.
     */
    private final Provider<ApiCallAdapterFactory> apiCallAdapterFactoryProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;
    private final ApiModule module;
    private final Provider<INetworkPrefs> networkPrefsProvider;
    private final Provider<IResourceResolver> resourceResolverProvider;

    /**
     * The constructor order (prefs, resolver, adapter factory, client) is the order get() passes
     * to the module; it differs from the order the fields are declared in.
     */
    private ApiModule_ProvideDiscoverServerRetrofitFactory(ApiModule apiModule, Provider<INetworkPrefs> provider, Provider<IResourceResolver> provider2, Provider<ApiCallAdapterFactory> provider3, Provider<OkHttpClient> provider4) {
        this.module = apiModule;
        this.networkPrefsProvider = provider;
        this.resourceResolverProvider = provider2;
        this.apiCallAdapterFactoryProvider = provider3;
        this.okHttpClientProvider = provider4;
    }

    public static ApiModule_ProvideDiscoverServerRetrofitFactory create(ApiModule apiModule, Provider<INetworkPrefs> provider, Provider<IResourceResolver> provider2, Provider<ApiCallAdapterFactory> provider3, Provider<OkHttpClient> provider4) {
        return new ApiModule_ProvideDiscoverServerRetrofitFactory(apiModule, provider, provider2, provider3, provider4);
    }

    @Override
    public final Retrofit get() {
        return (Retrofit) Preconditions.checkNotNull(this.module.provideDiscoverServicesRetrofit(this.networkPrefsProvider.get(), this.resourceResolverProvider.get(), this.apiCallAdapterFactoryProvider.get(), this.okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}

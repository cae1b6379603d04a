/*
 * Supplies IIpApi, built by ApiModule.provideIpApi directly from Gson and an OkHttpClient rather
 * than from a Retrofit provider, unlike the remote and discover api factories. Each get() resolves
 * Gson first, then the client.
 */
package ru.rt.video.app.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.rt.video.app.api.IIpApi;

public final class ApiModule_ProvideIpApiFactory implements Factory<IIpApi> {
    private final Provider<Gson> gsonProvider;
    private final ApiModule module;
    private final Provider<OkHttpClient> okHttpClientProvider;

    private ApiModule_ProvideIpApiFactory(ApiModule apiModule, Provider<Gson> provider, Provider<OkHttpClient> provider2) {
        this.module = apiModule;
        this.gsonProvider = provider;
        this.okHttpClientProvider = provider2;
    }

    public static ApiModule_ProvideIpApiFactory create(ApiModule apiModule, Provider<Gson> provider, Provider<OkHttpClient> provider2) {
        return new ApiModule_ProvideIpApiFactory(apiModule, provider, provider2);
    }

    @Override
    public final IIpApi get() {
        // If the module returns a null IIpApi, checkNotNull throws NullPointerException with this
        // message, so null never enters the graph.
        return (IIpApi) Preconditions.checkNotNull(this.module.provideIpApi(this.gsonProvider.get(), this.okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}

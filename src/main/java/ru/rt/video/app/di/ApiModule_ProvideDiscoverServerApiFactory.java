/*
 * Turns a Retrofit into a DiscoverServicesApi through ApiModule.provideDiscoverServicesApi. A
 * Retrofit is resolved from the stored provider on each get(), and a null result throws
 * NullPointerException.
 */
package ru.rt.video.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.rt.video.app.api.DiscoverServicesApi;

public final class ApiModule_ProvideDiscoverServerApiFactory implements Factory<DiscoverServicesApi> {
    private final ApiModule module;
    /**
     * Any Retrofit binding fits this type, so which instance is used is fixed where create is
     * called.
     */
    private final Provider<Retrofit> retrofitProvider;

    private ApiModule_ProvideDiscoverServerApiFactory(ApiModule apiModule, Provider<Retrofit> provider) {
        this.module = apiModule;
        this.retrofitProvider = provider;
    }

    public static ApiModule_ProvideDiscoverServerApiFactory create(ApiModule apiModule, Provider<Retrofit> provider) {
        return new ApiModule_ProvideDiscoverServerApiFactory(apiModule, provider);
    }

    @Override
    public final DiscoverServicesApi get() {
        return (DiscoverServicesApi) Preconditions.checkNotNull(this.module.provideDiscoverServicesApi(this.retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Supplies IRemoteApi: each get() resolves a Retrofit from the stored provider and passes it to
 * ApiModule.provideRemoteApi, throwing NullPointerException if the module returns null.
 */
package ru.rt.video.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

import ru.rt.video.app.api.IRemoteApi;

public final class ApiModule_ProvideRemoteApiFactory implements Factory<IRemoteApi> {
    private final ApiModule module;
    /**
     * This is typed only as Retrofit, so which Retrofit instance is used is fixed where create is
     * called.
     */
    private final Provider<Retrofit> retrofitProvider;

    private ApiModule_ProvideRemoteApiFactory(ApiModule apiModule, Provider<Retrofit> provider) {
        this.module = apiModule;
        this.retrofitProvider = provider;
    }

    public static ApiModule_ProvideRemoteApiFactory create(ApiModule apiModule, Provider<Retrofit> provider) {
        return new ApiModule_ProvideRemoteApiFactory(apiModule, provider);
    }

    @Override
    public final IRemoteApi get() {
        return (IRemoteApi) Preconditions.checkNotNull(this.module.provideRemoteApi(this.retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Supplies an ApiUrlInterceptor whose only input is network prefs; create stores the module and
 * the prefs provider, and get() forwards the resolved prefs to ApiModule.provideApiUrlInterceptor.
 */
package ru.rt.video.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.api.interceptor.ApiUrlInterceptor;
import ru.rt.video.app.prefs.INetworkPrefs;

public final class ApiModule_ProvideApiUrlInterceptorFactory implements Factory<ApiUrlInterceptor> {
    private final Provider<INetworkPrefs> networkPrefsProvider;
    private final ApiModule module;

    private ApiModule_ProvideApiUrlInterceptorFactory(ApiModule apiModule, Provider<INetworkPrefs> provider) {
        this.module = apiModule;
        this.networkPrefsProvider = provider;
    }

    /**
     * This is the public entry point, since the constructor is private. The provider passed in
     * must not be null, because get() dereferences it without a check.
     */
    public static ApiModule_ProvideApiUrlInterceptorFactory create(ApiModule apiModule, Provider<INetworkPrefs> provider) {
        return new ApiModule_ProvideApiUrlInterceptorFactory(apiModule, provider);
    }

    @Override
    public final ApiUrlInterceptor get() {
        // Every get() reads networkPrefsProvider and creates another ApiUrlInterceptor; if
        // provideApiUrlInterceptor returns null, checkNotNull throws NullPointerException with this
        // message.
        return (ApiUrlInterceptor) Preconditions.checkNotNull(this.module.provideApiUrlInterceptor(this.networkPrefsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}

/*
 * Supplies a CountryNotSupportedInterceptor, built by
 * ApiModule.provideCountryNotSupportedInterceptor from network prefs alone. It is the same type
 * that the main OkHttpClient factory takes a provider for.
 */
package ru.rt.video.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.api.interceptor.CountryNotSupportedInterceptor;
import ru.rt.video.app.prefs.INetworkPrefs;

public final class ApiModule_ProvideCountryNotSupportedIntercator$core_features_network_userReleaseFactory implements Factory<CountryNotSupportedInterceptor> {
    private final Provider<INetworkPrefs> networkPrefsProvider;
    private final ApiModule module;

    private ApiModule_ProvideCountryNotSupportedIntercator$core_features_network_userReleaseFactory(ApiModule apiModule, Provider<INetworkPrefs> provider) {
        this.module = apiModule;
        this.networkPrefsProvider = provider;
    }

    public static ApiModule_ProvideCountryNotSupportedIntercator$core_features_network_userReleaseFactory create(ApiModule apiModule, Provider<INetworkPrefs> provider) {
        return new ApiModule_ProvideCountryNotSupportedIntercator$core_features_network_userReleaseFactory(apiModule, provider);
    }

    @Override
    public final CountryNotSupportedInterceptor get() {
        // Prefs are resolved on every call and a new interceptor is requested from the module. If
        // the module returns null, checkNotNull throws NullPointerException rather than returning
        // null.
        return (CountryNotSupportedInterceptor) Preconditions.checkNotNull(this.module.provideCountryNotSupportedInterceptor(this.networkPrefsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}

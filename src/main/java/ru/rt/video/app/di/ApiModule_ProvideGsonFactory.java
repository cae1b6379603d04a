/*
 * Supplies Gson with no input except the ApiModule. Gson is also the type that the call adapter,
 * balancer and IP api factories request through their Gson providers.
 */
package ru.rt.video.app.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApiModule_ProvideGsonFactory implements Factory<Gson> {
    private final ApiModule module;

    private ApiModule_ProvideGsonFactory(ApiModule apiModule) {
        this.module = apiModule;
    }

    public static ApiModule_ProvideGsonFactory create(ApiModule apiModule) {
        return new ApiModule_ProvideGsonFactory(apiModule);
    }

    @Override
    public final Gson get() {
        // Takes no dependencies; every get() calls ApiModule.provideGson anew, and a null Gson
        // throws NullPointerException.
        return (Gson) Preconditions.checkNotNull(this.module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
    }
}

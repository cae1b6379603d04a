/*
 * Builds ConnectionUtils from a context obtained through a provider, using the module's static
 * creation method. Each get produces a new instance and throws a NullPointerException if creation
 * returns null. DaggerUtilsComponent wraps this factory in a DoubleCheck provider, so only one
 * instance is made there.
 */
package ru.rt.video.app.utils.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.ConnectionUtils;

public final class UtilsModule_ProvideConnectionUtils$core_features_utils_userReleaseFactory implements Factory<ConnectionUtils> {
    private final UtilsModule utilsModule;

    private final Provider<Context> contextProvider;

    private UtilsModule_ProvideConnectionUtils$core_features_utils_userReleaseFactory(
            UtilsModule utilsModule, Provider<Context> contextProvider) {
        this.utilsModule = utilsModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public ConnectionUtils get() {
        // The context is requested from the provider only when get runs, not when the factory is
        // created.
        return Preconditions.checkNotNull(UtilsModule.createConnectionUtils(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static UtilsModule_ProvideConnectionUtils$core_features_utils_userReleaseFactory create(UtilsModule utilsModule,
                                                                                                   Provider<Context> contextProvider) {
        return new UtilsModule_ProvideConnectionUtils$core_features_utils_userReleaseFactory(utilsModule, contextProvider);
    }
}

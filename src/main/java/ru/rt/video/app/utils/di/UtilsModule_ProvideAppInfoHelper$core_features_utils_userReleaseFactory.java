/*
 * Builds an AppInfoHelper by pulling package info and config from their providers and passing both
 * to the module's static creation method. Each get builds a fresh helper. A null result from the
 * module throws a NullPointerException with a message. Caching is left to whatever wraps this
 * factory; DaggerUtilsComponent uses a DoubleCheck provider, so there it runs once.
 */
package ru.rt.video.app.utils.di;

import android.content.pm.PackageInfo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.AppInfoHelper;
import ru.rt.video.app.utils.IConfigProvider;

public final class UtilsModule_ProvideAppInfoHelper$core_features_utils_userReleaseFactory implements Factory<AppInfoHelper> {
    private final UtilsModule utilsModule;

    private final Provider<PackageInfo> packageInfoProvider;

    private final Provider<IConfigProvider> configProvider;

    private UtilsModule_ProvideAppInfoHelper$core_features_utils_userReleaseFactory(
            UtilsModule utilsModule,
            Provider<PackageInfo> packageInfoProvider,
            Provider<IConfigProvider> configProvider) {
        this.utilsModule = utilsModule;
        this.packageInfoProvider = packageInfoProvider;
        this.configProvider = configProvider;
    }

    @Override
    public AppInfoHelper get() {
        // Both providers are queried on every call, so the package info and config are those
        // current when the helper is built, not when the factory was created.
        return Preconditions.checkNotNull(UtilsModule.createAppInfoHelper(packageInfoProvider.get(), configProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static UtilsModule_ProvideAppInfoHelper$core_features_utils_userReleaseFactory create(UtilsModule utilsModule,
                                                                                                 Provider<PackageInfo> packageInfoProvider,
                                                                                                 Provider<IConfigProvider> configProvider) {
        return new UtilsModule_ProvideAppInfoHelper$core_features_utils_userReleaseFactory(utilsModule, packageInfoProvider, configProvider);
    }
}

/*
 * Its get returns a CacheManager from the module's static createCacheManager, which needs no
 * inputs. Each call creates a new one, and a null result throws a NullPointerException.
 */
package ru.rt.video.app.utils.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.rt.video.app.utils.CacheManager;

public final class UtilsModule_ProvideStoreHolderManager$core_features_utils_userReleaseFactory implements Factory<CacheManager> {
    private final UtilsModule utilsModule;

    private UtilsModule_ProvideStoreHolderManager$core_features_utils_userReleaseFactory(
            UtilsModule utilsModule) {
        this.utilsModule = utilsModule;
    }

    @Override
    public CacheManager get() {
        return Preconditions.checkNotNull(UtilsModule.createCacheManager(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static UtilsModule_ProvideStoreHolderManager$core_features_utils_userReleaseFactory create(UtilsModule utilsModule) {
        // Creating the factory builds nothing; DaggerUtilsComponent wraps it so that the cache
        // manager is made once, on the first request.
        return new UtilsModule_ProvideStoreHolderManager$core_features_utils_userReleaseFactory(utilsModule);
    }
}

/*
 * Supplies the RxSchedulersAbs instance, built by the module's static createRxSchedulers with no
 * inputs. Each get calls that method again, and a null result throws a NullPointerException.
 */
package ru.rt.video.app.utils.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class UtilsModule_ProvideRxSchedulersAbs$core_features_utils_userReleaseFactory implements Factory<RxSchedulersAbs> {
    private final UtilsModule utilsModule;

    private UtilsModule_ProvideRxSchedulersAbs$core_features_utils_userReleaseFactory(
            UtilsModule utilsModule) {
        this.utilsModule = utilsModule;
    }

    @Override
    public RxSchedulersAbs get() {
        return Preconditions.checkNotNull(UtilsModule.createRxSchedulers(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static UtilsModule_ProvideRxSchedulersAbs$core_features_utils_userReleaseFactory create(UtilsModule utilsModule) {
        // Only captures the module; nothing is built until get is called.
        return new UtilsModule_ProvideRxSchedulersAbs$core_features_utils_userReleaseFactory(utilsModule);
    }
}

/*
 * Builds a MemoryManager from a provided context through the module's static createMemoryManager.
 * Each get makes a new instance and reads the context at that moment. A null result throws a
 * NullPointerException with a message. DaggerUtilsComponent wraps this factory in a DoubleCheck
 * provider, so there it runs only once.
 */
package ru.rt.video.app.utils.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.MemoryManager;

public final class UtilsModule_ProvideMemoryManager$core_features_utils_userReleaseFactory implements Factory<MemoryManager> {
    private final UtilsModule utilsModule;

    private final Provider<Context> contextProvider;

    private UtilsModule_ProvideMemoryManager$core_features_utils_userReleaseFactory(
            UtilsModule utilsModule,
            Provider<Context> contextProvider) {
        this.utilsModule = utilsModule;
        this.contextProvider = contextProvider;
    }

    @Override
    public MemoryManager get() {
        return Preconditions.checkNotNull(UtilsModule.createMemoryManager(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static UtilsModule_ProvideMemoryManager$core_features_utils_userReleaseFactory create(UtilsModule utilsModule,
                                                                                                 Provider<Context> contextProvider) {
        // Only stores the module and the provider; nothing is created here.
        return new UtilsModule_ProvideMemoryManager$core_features_utils_userReleaseFactory(utilsModule, contextProvider);
    }
}

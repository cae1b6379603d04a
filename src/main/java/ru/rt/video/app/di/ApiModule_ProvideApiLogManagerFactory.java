/*
 * Supplies a LogApiManager: create stores the ApiModule and a MemoryManager provider, and get()
 * passes that provider's current MemoryManager to ApiModule.provideLogApiManager.
 */
package ru.rt.video.app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.MemoryManager;
import ru.rt.video.app.utils.log.LogApiManager;

public final class ApiModule_ProvideApiLogManagerFactory implements Factory<LogApiManager> {
    private final Provider<MemoryManager> memoryManagerProvider;
    private final ApiModule module;

    private ApiModule_ProvideApiLogManagerFactory(ApiModule apiModule, Provider<MemoryManager> provider) {
        this.module = apiModule;
        this.memoryManagerProvider = provider;
    }

    /**
     * This is the only way to build the factory, since the constructor is private; the
     * MemoryManager provider is not queried until get().
     */
    public static ApiModule_ProvideApiLogManagerFactory create(ApiModule apiModule, Provider<MemoryManager> provider) {
        return new ApiModule_ProvideApiLogManagerFactory(apiModule, provider);
    }

    @Override
    public final LogApiManager get() {
        // Nothing is cached here: every get() asks memoryManagerProvider and builds a fresh
        // LogApiManager; a null from provideLogApiManager throws NullPointerException instead.
        return (LogApiManager) Preconditions.checkNotNull(this.module.provideLogApiManager(this.memoryManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}

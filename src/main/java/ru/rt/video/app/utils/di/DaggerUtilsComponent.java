/*
 * Dagger component that builds each utility object from a shared module and an external
 * dependencies object, and hands it out through the UtilsComponent getters. The constructor wires
 * factories into providers once. Each DoubleCheck wrapper creates its object on the first get and
 * returns that same instance afterwards, so every getter yields one instance per component.
 * Context, package info and config are read from the dependencies object lazily, through small
 * adapter providers that reject null. Builder.build needs the dependencies set first; the module
 * falls back to its shared INSTANCE.
 */
package ru.rt.video.app.utils.di;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.nytimes.android.external.fs3.filesystem.FileSystem;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.AppInfoHelper;
import ru.rt.video.app.utils.CacheManager;
import ru.rt.video.app.utils.ConnectionUtils;
import ru.rt.video.app.utils.IConfigProvider;
import ru.rt.video.app.utils.MemoryManager;
import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class DaggerUtilsComponent implements UtilsComponent {
    private Provider<RxSchedulersAbs> rxSchedulersProvider;

    /**
     * Shared by the memory manager, file system and connection utilities factories, so all of them
     * read the context from the same dependencies object.
     */
    private ru_rt_video_app_utils_di_IUtilsDependencies_getContext contextProvider;

    private Provider<MemoryManager> memoryManagerProvider;

    private Provider<CacheManager> cacheManagerProvider;

    private UtilsModule utilsModule;

    private IUtilsDependencies dependencies;

    private Provider<FileSystem> fileSystemProvider;

    private Provider<ConnectionUtils> connectionUtilsProvider;

    private ru_rt_video_app_utils_di_IUtilsDependencies_getPackageInfo packageInfoProvider;

    private ru_rt_video_app_utils_di_IUtilsDependencies_getConfigProvider configProviderProvider;

    private Provider<AppInfoHelper> appInfoHelperProvider;

    private DaggerUtilsComponent(Builder builder) {
        // DoubleCheck.provider wraps a factory so that its object is built at most once, and only
        // when it is first requested.
        rxSchedulersProvider = DoubleCheck.provider(UtilsModule_ProvideRxSchedulersAbs$core_features_utils_userReleaseFactory.create(builder.utilsModule));

        // The context adapter has to exist before the memory manager, file system and connection
        // factories below, because each of them captures it.
        contextProvider = new ru_rt_video_app_utils_di_IUtilsDependencies_getContext(builder.dependencies);

        memoryManagerProvider = DoubleCheck.provider(UtilsModule_ProvideMemoryManager$core_features_utils_userReleaseFactory.create(builder.utilsModule,
                contextProvider));

        cacheManagerProvider = DoubleCheck.provider(UtilsModule_ProvideStoreHolderManager$core_features_utils_userReleaseFactory.create(builder.utilsModule));

        this.utilsModule = builder.utilsModule;

        this.dependencies = builder.dependencies;

        fileSystemProvider = DoubleCheck.provider(UtilsModule_ProvideFileSystemFactory.create(builder.utilsModule, contextProvider));

        connectionUtilsProvider =
                DoubleCheck.provider(UtilsModule_ProvideConnectionUtils$core_features_utils_userReleaseFactory.create(builder.utilsModule, contextProvider));

        packageInfoProvider = new ru_rt_video_app_utils_di_IUtilsDependencies_getPackageInfo(builder.dependencies);

        configProviderProvider = new ru_rt_video_app_utils_di_IUtilsDependencies_getConfigProvider(builder.dependencies);

        // App info needs both package info and config, and both are fetched from the dependencies
        // only when the helper is first built.
        appInfoHelperProvider = DoubleCheck.provider(UtilsModule_ProvideAppInfoHelper$core_features_utils_userReleaseFactory
                .create(builder.utilsModule, packageInfoProvider, configProviderProvider));
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public RxSchedulersAbs getRxSchedulers() {
        return rxSchedulersProvider.get();
    }

    @Override
    public MemoryManager getMemoryManager() {
        return memoryManagerProvider.get();
    }

    @Override
    public CacheManager getCacheManager() {
        return cacheManagerProvider.get();
    }

    @Override
    public ConnectionUtils getConnectionUtils() {
        return connectionUtilsProvider.get();
    }

    @Override
    public AppInfoHelper getAppInfoHelper() {
        return appInfoHelperProvider.get();
    }


    /**
     * Collects the inputs for the component; only the dependencies can be set from outside, and
     * the module is filled in at build time.
     */
    public static final class Builder {
        private UtilsModule utilsModule;

        private IUtilsDependencies dependencies;

        private Builder() {
        }

        public Builder setDependencies(IUtilsDependencies dependencies) {
            // Null is rejected here, at the moment it is set, rather than later at build time.
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }

        public UtilsComponent build() {
            if (utilsModule == null) {
                this.utilsModule = UtilsModule.INSTANCE;
            }
            if (dependencies == null) {
                // build fails fast without dependencies, because every context, package info and
                // config lookup goes through them.
                throw new IllegalStateException(IUtilsDependencies.class.getCanonicalName() + " must be set");
            }
            return new DaggerUtilsComponent(this);
        }
    }

    /**
     * Adapts the config getter of the dependencies to a Provider. It calls the getter on each get,
     * has no cache of its own, and throws if the getter returns null.
     */
    static class ru_rt_video_app_utils_di_IUtilsDependencies_getConfigProvider implements Provider<IConfigProvider> {
        private final IUtilsDependencies dependencies;

        ru_rt_video_app_utils_di_IUtilsDependencies_getConfigProvider(IUtilsDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public IConfigProvider get() {
            return Preconditions.checkNotNull(dependencies.getConfigProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same adapter pattern for package info, which is read again on every get.
     */
    static class ru_rt_video_app_utils_di_IUtilsDependencies_getPackageInfo implements Provider<PackageInfo> {
        private final IUtilsDependencies dependencies;

        ru_rt_video_app_utils_di_IUtilsDependencies_getPackageInfo(IUtilsDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public PackageInfo get() {
            return Preconditions.checkNotNull(dependencies.getPackageInfo(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same adapter for the context; the only caching comes from the DoubleCheck providers that
     * consume it.
     */
    static class ru_rt_video_app_utils_di_IUtilsDependencies_getContext implements Provider<Context> {
        private final IUtilsDependencies dependencies;

        ru_rt_video_app_utils_di_IUtilsDependencies_getContext(IUtilsDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public Context get() {
            return Preconditions.checkNotNull(dependencies.getContext(), "Cannot return null from a non-@Nullable component method");
        }
    }
}

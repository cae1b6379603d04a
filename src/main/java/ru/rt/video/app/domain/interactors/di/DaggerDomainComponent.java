/*
 * Assembles a HelpInteractor and an IpApiInteractor from an IDomainDependencies object and
 * DomainModule. The Builder hands both to the private constructor. The constructor wraps each
 * dependency getter in a small Provider class and chains these providers into the module's
 * factories. DoubleCheck caches the two interactor providers and the MemoryPolicyHelper provider,
 * so one component creates at most one of each, and both interactors receive the same helper.
 * Dependencies are read lazily: IDomainDependencies is not called until the first
 * getHelpInteractor() or getIpApiInteractor().
 */
package ru.rt.video.app.domain.interactors.di;

import android.net.ConnectivityManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.api.IIpApi;
import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.domain.interactors.IpApiInteractor;
import ru.rt.video.app.domain.interactors.diagnosticinfo.HelpInteractor;
import ru.rt.video.app.domain.interactors.repositories.ISystemInfoRepository;
import ru.rt.video.app.utils.CacheManager;
import ru.rt.video.app.utils.MemoryPolicyHelper;

public final class DaggerDomainComponent implements DomainComponent {
    /**
     * These dependency providers do not cache: each get() calls the matching IDomainDependencies
     * getter again, and only the DoubleCheck-wrapped fields below keep their value.
     */
    private ru_rt_video_app_domain_interactors_di_IDomainDependencies_getRemoteApi remoteApiProvider;
    private ru_rt_video_app_domain_interactors_di_IDomainDependencies_getConnectivityManager connectivityManagerProvider;
    private ru_rt_video_app_domain_interactors_di_IDomainDependencies_getCacheManager cacheManagerProvider;
    /**
     * Passed to both interactor factories; because it is DoubleCheck-wrapped, they see one helper
     * instance.
     */
    private Provider<MemoryPolicyHelper> memoryPolicyHelperProvider;
    private ru_rt_video_app_domain_interactors_di_IDomainDependencies_getSystemInfoRepository systemInfoRepositoryProvider;
    private Provider<HelpInteractor> helpInteractorProvider;
    private ru_rt_video_app_domain_interactors_di_IDomainDependencies_getIpApi ipApiProvider;
    private Provider<IpApiInteractor> ipApiInteractorProvider;

    /**
     * Order matters: every provider a factory captures must be assigned before that factory is
     * created, or the factory would hold null and throw on its first get(). Nothing is fetched
     * here, because the factories only store providers.
     */
    private DaggerDomainComponent(Builder builder) {
        this.remoteApiProvider = new ru_rt_video_app_domain_interactors_di_IDomainDependencies_getRemoteApi(builder.dependencies);
        this.connectivityManagerProvider
                = new ru_rt_video_app_domain_interactors_di_IDomainDependencies_getConnectivityManager(builder.dependencies);
        this.cacheManagerProvider = new ru_rt_video_app_domain_interactors_di_IDomainDependencies_getCacheManager(builder.dependencies);
        // On the first get(), the DoubleCheck wrapper creates the helper; later calls return that
        // same object.
        this.memoryPolicyHelperProvider =
                DoubleCheck.provider(DomainModule_ProvideMemoryPolicyHelper$core_features_domain_userReleaseFactory.a(builder.module));
        this.systemInfoRepositoryProvider
                = new ru_rt_video_app_domain_interactors_di_IDomainDependencies_getSystemInfoRepository(builder.dependencies);
        // The first get() pulls all five inputs from their providers, builds the interactor and
        // caches it.
        this.helpInteractorProvider = DoubleCheck.provider(DomainModule_ProvideSystemInfoInteractor$core_features_domain_userReleaseFactory
                .a(builder.module, remoteApiProvider, connectivityManagerProvider, cacheManagerProvider, memoryPolicyHelperProvider,
                        systemInfoRepositoryProvider));
        this.ipApiProvider = new ru_rt_video_app_domain_interactors_di_IDomainDependencies_getIpApi(builder.dependencies);
        // This provider shares memoryPolicyHelperProvider with the HelpInteractor chain, so both
        // interactors get the same helper.
        this.ipApiInteractorProvider =
                DoubleCheck.provider(DomainModule_ProvideIpApiInteractor$core_features_domain_userReleaseFactory.a(builder.module, ipApiProvider,
                        memoryPolicyHelperProvider));
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public HelpInteractor getHelpInteractor() {
        // The first call builds the interactor and fetches its dependencies; later calls return
        // the cached instance.
        return helpInteractorProvider.get();
    }

    @Override
    public IpApiInteractor getIpApiInteractor() {
        return ipApiInteractorProvider.get();
    }

    static class ru_rt_video_app_domain_interactors_di_IDomainDependencies_getRemoteApi implements Provider<IRemoteApi> {
        private final IDomainDependencies dependencies;

        ru_rt_video_app_domain_interactors_di_IDomainDependencies_getRemoteApi(IDomainDependencies iDomainDependencies) {
            this.dependencies = iDomainDependencies;
        }

        @Override
        public IRemoteApi get() {
            // If the dependencies object returns null, NullPointerException is thrown with this
            // message when an interactor is first built, not when build() runs.
            return Preconditions.checkNotNull(this.dependencies.getRemoteApi(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    static class ru_rt_video_app_domain_interactors_di_IDomainDependencies_getIpApi implements Provider<IIpApi> {
        private final IDomainDependencies dependencies;

        ru_rt_video_app_domain_interactors_di_IDomainDependencies_getIpApi(IDomainDependencies iDomainDependencies) {
            this.dependencies = iDomainDependencies;
        }

        @Override
        public IIpApi get() {
            return Preconditions.checkNotNull(this.dependencies.getIpApi(), "Cannot return null from a non-@Nullable component method");
        }
    }

    static class ru_rt_video_app_domain_interactors_di_IDomainDependencies_getConnectivityManager
            implements Provider<ConnectivityManager> {
        private final IDomainDependencies dependencies;

        ru_rt_video_app_domain_interactors_di_IDomainDependencies_getConnectivityManager(IDomainDependencies iDomainDependencies) {
            this.dependencies = iDomainDependencies;
        }

        @Override
        public ConnectivityManager get() {
            return Preconditions.checkNotNull(this.dependencies.getConnectivityManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    static class ru_rt_video_app_domain_interactors_di_IDomainDependencies_getCacheManager implements Provider<CacheManager> {
        private final IDomainDependencies dependencies;

        ru_rt_video_app_domain_interactors_di_IDomainDependencies_getCacheManager(IDomainDependencies iDomainDependencies) {
            this.dependencies = iDomainDependencies;
        }

        @Override
        public CacheManager get() {
            return Preconditions.checkNotNull(this.dependencies.getCacheManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    static class ru_rt_video_app_domain_interactors_di_IDomainDependencies_getSystemInfoRepository
            implements Provider<ISystemInfoRepository> {
        private final IDomainDependencies dependencies;

        ru_rt_video_app_domain_interactors_di_IDomainDependencies_getSystemInfoRepository(IDomainDependencies iDomainDependencies) {
            this.dependencies = iDomainDependencies;
        }

        @Override
        public ISystemInfoRepository get() {
            return Preconditions.checkNotNull(this.dependencies.getSystemInfoRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Collects the module and the dependencies for the component; dependencies() must be called
     * before build().
     */
    public static final class Builder {
        private DomainModule module;
        private IDomainDependencies dependencies;

        private Builder() {
        }

        public Builder dependencies(IDomainDependencies dependencies) {
            // A null argument throws NullPointerException at once, so build() only sees null if
            // this setter was never called.
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }

        public DomainComponent build() {
            // The Builder has no setter for module, so here it is always DomainModule.INSTANCE.
            if (this.module == null) {
                this.module = DomainModule.INSTANCE;
            }
            // If dependencies was never set, build() fails with an IllegalStateException that
            // names the IDomainDependencies type.
            if (this.dependencies == null) {
                throw new IllegalStateException(IDomainDependencies.class.getCanonicalName() + " must be set");
            } else {
                return new DaggerDomainComponent(this);
            }
        }
    }
}

/*
 * Supplies MemoryPolicyHelper instances to the domain component and needs no inputs.
 */
package ru.rt.video.app.domain.interactors.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.rt.video.app.utils.MemoryPolicyHelper;

/**
 * Calls the static createMemoryPolicyHelper() on every get(). Sharing one helper depends on the
 * component's DoubleCheck wrapper.
 */
public final class DomainModule_ProvideMemoryPolicyHelper$core_features_domain_userReleaseFactory implements Factory<MemoryPolicyHelper> {
    private final DomainModule module;

    private DomainModule_ProvideMemoryPolicyHelper$core_features_domain_userReleaseFactory(DomainModule domainModule) {
        this.module = domainModule;
    }

    /**
     * The component constructor calls this creator once; the module argument is only stored.
     */
    public static DomainModule_ProvideMemoryPolicyHelper$core_features_domain_userReleaseFactory a(
            DomainModule domainModule) {
        return new DomainModule_ProvideMemoryPolicyHelper$core_features_domain_userReleaseFactory(domainModule);
    }

    @Override
    public MemoryPolicyHelper get() {
        // If createMemoryPolicyHelper() returns null, NullPointerException is thrown with this
        // message, so null never reaches a caller.
        return Preconditions.checkNotNull(DomainModule.createMemoryPolicyHelper(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

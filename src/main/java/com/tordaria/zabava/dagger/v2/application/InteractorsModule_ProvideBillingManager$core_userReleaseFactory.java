/*
 * Supplies BillingManager instances by calling the static InteractorsModule.provideBillingManager
 * on each get(). It needs no dependencies, and a null result fails with NullPointerException.
 */
package com.tordaria.zabava.dagger.v2.application;

import com.tordaria.zabava.billing.BillingManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InteractorsModule_ProvideBillingManager$core_userReleaseFactory
        implements Factory<BillingManager> {
    private final InteractorsModule module;

    private InteractorsModule_ProvideBillingManager$core_userReleaseFactory(
            InteractorsModule module) {
        this.module = module;
    }

    public static InteractorsModule_ProvideBillingManager$core_userReleaseFactory create(
            InteractorsModule module) {
        return new InteractorsModule_ProvideBillingManager$core_userReleaseFactory(module);
    }

    @Override
    public BillingManager get() {
        // The call takes no arguments, so any caching or shared state must come from the provide
        // method or from a wrapper around this factory.
        return Preconditions.checkNotNull(
                InteractorsModule.provideBillingManager(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

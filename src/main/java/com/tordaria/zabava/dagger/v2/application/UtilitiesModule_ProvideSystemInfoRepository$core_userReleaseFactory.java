/*
 * Supplies the ISystemInfoRepository binding to Dagger: create wraps a UtilitiesModule, and each
 * get call asks UtilitiesModule's static createSystemInfoRepository for the value.
 */
package com.tordaria.zabava.dagger.v2.application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import ru.rt.video.app.domain.interactors.repositories.ISystemInfoRepository;

public final class UtilitiesModule_ProvideSystemInfoRepository$core_userReleaseFactory implements Factory<ISystemInfoRepository> {
    private final UtilitiesModule module;

    private UtilitiesModule_ProvideSystemInfoRepository$core_userReleaseFactory(UtilitiesModule module) {
        this.module = module;
    }

    @Override
    public final ISystemInfoRepository get() {
        // A null result from the module method becomes a NullPointerException carrying this
        // message, so callers of get never receive null.
        return (ISystemInfoRepository) Preconditions.checkNotNull(UtilitiesModule.createSystemInfoRepository(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static UtilitiesModule_ProvideSystemInfoRepository$core_userReleaseFactory create(UtilitiesModule module) {
        return new UtilitiesModule_ProvideSystemInfoRepository$core_userReleaseFactory(module);
    }
}

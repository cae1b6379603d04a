/*
 * Supplies ChannelPreviewInteractor instances for Dagger. Each get() fetches the remote API from
 * its provider and passes it to the static InteractorsModule.provideChannelPreviewInteractor.
 * Instances are made only through create(), and the factory keeps no result between calls.
 */
package com.tordaria.zabava.dagger.v2.application;

import com.tordaria.zabava.interactors.channelpreview.ChannelPreviewInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.api.IRemoteApi;

public final class InteractorsModule_ProvideChannelPreviewInteractor$core_userReleaseFactory
        implements Factory<ChannelPreviewInteractor> {
    private final InteractorsModule module;
    private final Provider<IRemoteApi> remoteApiProvider;

    private InteractorsModule_ProvideChannelPreviewInteractor$core_userReleaseFactory(
            InteractorsModule module, Provider<IRemoteApi> remoteApiProvider) {
        this.module = module;
        this.remoteApiProvider = remoteApiProvider;
    }

    public static
    InteractorsModule_ProvideChannelPreviewInteractor$core_userReleaseFactory create(
            InteractorsModule module, Provider<IRemoteApi> remoteApiProvider) {
        return new InteractorsModule_ProvideChannelPreviewInteractor$core_userReleaseFactory(
                module, remoteApiProvider);
    }

    @Override
    public ChannelPreviewInteractor get() {
        // The remote API is requested anew on each call, so the interactor receives whatever the
        // provider currently returns; a null interactor raises NullPointerException.
        return Preconditions.checkNotNull(
                InteractorsModule.provideChannelPreviewInteractor(remoteApiProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}

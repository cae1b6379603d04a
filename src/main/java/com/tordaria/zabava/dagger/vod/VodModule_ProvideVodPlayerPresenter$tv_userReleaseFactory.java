/*
 * Builds VodPlayerPresenter instances for Dagger from five injected dependencies. The constructor
 * keeps one Provider per dependency. get resolves each of them and passes the values to the static
 * create, which hands them to VodModule.createVodPlayerPresenter and rejects a null result. Code
 * that already holds the dependencies can call create directly and skip the providers.
 */
package com.tordaria.zabava.dagger.vod;

import com.tordaria.zabava.interactors.content.IContentAvailabilityInteractor;
import com.tordaria.zabava.interactors.mediaitem.MediaItemInteractor;
import com.tordaria.zabava.interactors.mediapositions.MediaPositionInteractor;
import com.tordaria.zabava.ui.playback.presenter.VodPlayerPresenter;
import com.tordaria.zabava.utils.Router;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class VodModule_ProvideVodPlayerPresenter$tv_userReleaseFactory implements Factory<VodPlayerPresenter> {
    /**
     * The factory stores Providers rather than values, so none of the dependencies is obtained
     * until a presenter is requested through get.
     */
    private Provider<MediaItemInteractor> mediaItemInteractor;
    private Provider<RxSchedulersAbs> rxSchedulers;
    private Provider<MediaPositionInteractor> mediaPositionInteractor;
    private Provider<IContentAvailabilityInteractor> contentAvailabilityInteractor;
    private Provider<Router> router;

    public VodModule_ProvideVodPlayerPresenter$tv_userReleaseFactory(Provider<MediaItemInteractor> mediaItemInteractor, Provider<RxSchedulersAbs> rxSchedulers, Provider<MediaPositionInteractor> mediaPositionInteractor, Provider<IContentAvailabilityInteractor> contentAvailabilityInteractor, Provider<Router> router) {
        this.mediaItemInteractor = mediaItemInteractor;
        this.rxSchedulers = rxSchedulers;
        this.mediaPositionInteractor = mediaPositionInteractor;
        this.contentAvailabilityInteractor = contentAvailabilityInteractor;
        this.router = router;
    }

    @Override
    public final VodPlayerPresenter get() {
        // The providers are resolved left to right in argument order, and a provider that throws
        // stops the presenter from being created.
        return create(this.mediaItemInteractor.get(), this.rxSchedulers.get(), this.mediaPositionInteractor.get(), this.contentAvailabilityInteractor.get(), this.router.get());
    }

    public static VodPlayerPresenter create(MediaItemInteractor mediaItemInteractor, RxSchedulersAbs rxSchedulers, MediaPositionInteractor mediaPositionInteractor, IContentAvailabilityInteractor contentAvailabilityInteractor, Router router) {
        // If the module method returns null, this throws NullPointerException with the message
        // instead of returning.
        return (VodPlayerPresenter) Preconditions.checkNotNull(VodModule.createVodPlayerPresenter(mediaItemInteractor, rxSchedulers, mediaPositionInteractor, contentAvailabilityInteractor, router), "Cannot return null from a non-@Nullable @Provides method");
    }
}

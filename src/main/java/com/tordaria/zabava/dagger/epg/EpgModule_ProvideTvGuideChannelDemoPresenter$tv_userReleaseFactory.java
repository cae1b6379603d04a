/*
 * Supplies TvGuideChannelDemoPresenter objects to Dagger from two providers, a channel preview
 * interactor and schedulers. get resolves both and calls provideTvGuideChannelDemoPresenter, which
 * delegates to EpgModule.provideTvGuideChannelDemoPresenter and rejects a null result. Nothing is
 * cached between calls.
 */
package com.tordaria.zabava.dagger.epg;

import com.tordaria.zabava.interactors.channelpreview.ChannelPreviewInteractor;
import com.tordaria.zabava.ui.epg.tvguide.presenter.TvGuideChannelDemoPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class EpgModule_ProvideTvGuideChannelDemoPresenter$tv_userReleaseFactory
        implements Factory<TvGuideChannelDemoPresenter> {
    private final Provider<ChannelPreviewInteractor> channelPreviewInteractorProvider;
    private final Provider<RxSchedulersAbs> rxSchedulersProvider;

    /**
     * Private, so instances come from create. The providers are not resolved until get.
     */
    private EpgModule_ProvideTvGuideChannelDemoPresenter$tv_userReleaseFactory(Provider<ChannelPreviewInteractor> channelPreviewInteractorProvider, Provider<RxSchedulersAbs> rxSchedulersProvider) {
        this.channelPreviewInteractorProvider = channelPreviewInteractorProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
    }

    public static EpgModule_ProvideTvGuideChannelDemoPresenter$tv_userReleaseFactory create(Provider<ChannelPreviewInteractor> channelPreviewInteractorProvider, Provider<RxSchedulersAbs> rxSchedulersProvider) {
        return new EpgModule_ProvideTvGuideChannelDemoPresenter$tv_userReleaseFactory(channelPreviewInteractorProvider, rxSchedulersProvider);
    }

    /**
     * Static, so a caller that already holds both dependencies can skip the providers.
     */
    public static TvGuideChannelDemoPresenter provideTvGuideChannelDemoPresenter(
            ChannelPreviewInteractor channelPreviewInteractor,
            RxSchedulersAbs rxSchedulers) {
        TvGuideChannelDemoPresenter presenter = EpgModule.provideTvGuideChannelDemoPresenter(channelPreviewInteractor, rxSchedulers);
        // Throws a NullPointerException with this message when the module returns null.
        return Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final TvGuideChannelDemoPresenter get() {
        // The interactor provider is asked before the scheduler provider, so each call makes two
        // lookups.
        return provideTvGuideChannelDemoPresenter(this.channelPreviewInteractorProvider.get(),
                this.rxSchedulersProvider.get());
    }
}

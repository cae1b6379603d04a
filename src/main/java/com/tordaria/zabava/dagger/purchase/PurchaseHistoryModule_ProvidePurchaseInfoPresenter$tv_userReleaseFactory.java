/*
 * Builds a PurchaseInfoPresenter on demand from an RxSchedulersAbs, a MediaItemInteractor, a
 * ServiceInteractor and an ErrorMessageResolver. create captures a provider for each. get() reads
 * all four, in that order, and passes them to PurchaseHistoryModule.createPurchaseInfoPresenter
 * through the static proxy. A null result from the module becomes a NullPointerException, and
 * since every get() repeats this path, this class holds no presenter of its own.
 */
package com.tordaria.zabava.dagger.purchase;

import com.tordaria.zabava.interactors.mediaitem.MediaItemInteractor;
import com.tordaria.zabava.interactors.service.ServiceInteractor;
import com.tordaria.zabava.ui.purchase.info.presenter.PurchaseInfoPresenter;
import com.tordaria.zabava.utils.ErrorMessageResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class PurchaseHistoryModule_ProvidePurchaseInfoPresenter$tv_userReleaseFactory implements Factory<PurchaseInfoPresenter> {
    private final Provider<RxSchedulersAbs> rxSchedulers;
    private final Provider<MediaItemInteractor> mediaItemInteractor;
    private final Provider<ServiceInteractor> serviceInteractor;
    private final Provider<ErrorMessageResolver> errorMessageResolver;

    /**
     * Private, so only create makes instances; the providers are stored as given and a null one
     * fails at the first get().
     */
    private PurchaseHistoryModule_ProvidePurchaseInfoPresenter$tv_userReleaseFactory(Provider<RxSchedulersAbs> rxSchedulers, Provider<MediaItemInteractor> mediaItemInteractor, Provider<ServiceInteractor> serviceInteractor, Provider<ErrorMessageResolver> errorMessageResolver) {
        this.rxSchedulers = rxSchedulers;
        this.mediaItemInteractor = mediaItemInteractor;
        this.serviceInteractor = serviceInteractor;
        this.errorMessageResolver = errorMessageResolver;
    }

    public static PurchaseHistoryModule_ProvidePurchaseInfoPresenter$tv_userReleaseFactory create(Provider<RxSchedulersAbs> rxSchedulers, Provider<MediaItemInteractor> mediaItemInteractor, Provider<ServiceInteractor> serviceInteractor, Provider<ErrorMessageResolver> errorMessageResolver) {
        return new PurchaseHistoryModule_ProvidePurchaseInfoPresenter$tv_userReleaseFactory(rxSchedulers, mediaItemInteractor, serviceInteractor, errorMessageResolver);
    }

    /**
     * Usable directly with ready instances; the module method receives them in the same order that
     * get() supplies them.
     */
    public static PurchaseInfoPresenter proxyCreatePurchaseInfoPresenter(RxSchedulersAbs rxSchedulers, MediaItemInteractor mediaItemInteractor, ServiceInteractor serviceInteractor, ErrorMessageResolver errorMessageResolver) {
        return Preconditions.checkNotNull(PurchaseHistoryModule.createPurchaseInfoPresenter(rxSchedulers, mediaItemInteractor, serviceInteractor, errorMessageResolver), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final PurchaseInfoPresenter get() {
        // Schedulers come first here, unlike the history presenter factory, so argument order
        // differs between the two module methods.
        return proxyCreatePurchaseInfoPresenter(this.rxSchedulers.get(), this.mediaItemInteractor.get(), this.serviceInteractor.get(), this.errorMessageResolver.get());
    }
}

/*
 * Builds a PurchaseHistoryPresenter on demand from a PurchaseHistoryInteractor, a
 * BillingInteractor and an RxSchedulersAbs. create stores one provider for each. Every get() reads
 * the three and calls PurchaseHistoryModule.createPurchaseHistoryPresenter through the static
 * proxy. The proxy throws NullPointerException if the module returns null, and no presenter is
 * kept between calls.
 */
package com.tordaria.zabava.dagger.purchase;

import com.tordaria.zabava.interactors.billing.BillingInteractor;
import com.tordaria.zabava.interactors.payments.PurchaseHistoryInteractor;
import com.tordaria.zabava.ui.purchase.history.presenter.PurchaseHistoryPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class PurchaseHistoryModule_ProvidePurchaseHistoryPresenter$tv_userReleaseFactory implements Factory<PurchaseHistoryPresenter> {
    private final Provider<PurchaseHistoryInteractor> purchaseHistoryInteractor;
    private final Provider<BillingInteractor> billingInteractor;
    private final Provider<RxSchedulersAbs> rxSchedulers;

    /**
     * Only create calls this; the providers are kept as passed, so a null provider is noticed only
     * once get() runs.
     */
    private PurchaseHistoryModule_ProvidePurchaseHistoryPresenter$tv_userReleaseFactory(Provider<PurchaseHistoryInteractor> purchaseHistoryInteractor, Provider<BillingInteractor> billingInteractor, Provider<RxSchedulersAbs> rxSchedulers) {
        this.purchaseHistoryInteractor = purchaseHistoryInteractor;
        this.billingInteractor = billingInteractor;
        this.rxSchedulers = rxSchedulers;
    }

    public static PurchaseHistoryModule_ProvidePurchaseHistoryPresenter$tv_userReleaseFactory create(Provider<PurchaseHistoryInteractor> purchaseHistoryInteractor, Provider<BillingInteractor> billingInteractor, Provider<RxSchedulersAbs> rxSchedulers) {
        return new PurchaseHistoryModule_ProvidePurchaseHistoryPresenter$tv_userReleaseFactory(purchaseHistoryInteractor, billingInteractor, rxSchedulers);
    }

    /**
     * Static so callers with ready instances can skip the providers while keeping the same null
     * check.
     */
    public static PurchaseHistoryPresenter proxyCreatePurchaseHistoryPresenter(PurchaseHistoryInteractor purchaseHistoryInteractor, BillingInteractor billingInteractor, RxSchedulersAbs rxSchedulers) {
        return Preconditions.checkNotNull(PurchaseHistoryModule.createPurchaseHistoryPresenter(purchaseHistoryInteractor, billingInteractor, rxSchedulers), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final PurchaseHistoryPresenter get() {
        // Arguments are evaluated left to right, so the history interactor's provider is queried
        // first on every call.
        return proxyCreatePurchaseHistoryPresenter(this.purchaseHistoryInteractor.get(), this.billingInteractor.get(), this.rxSchedulers.get());
    }
}

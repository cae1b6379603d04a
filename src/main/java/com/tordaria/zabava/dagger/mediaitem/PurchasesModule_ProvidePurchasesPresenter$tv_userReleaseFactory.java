/*
 * Builds a PurchasePresenter from four providers: service interactor, schedulers, resource
 * resolver and billing interactor. get() reads the providers in that order and passes the values
 * to providePurchasesPresenter. That method calls PurchasesModule.createPurchasePresenter and
 * throws if it returns null. Apart from the providers fixed at construction, the factory holds no
 * state.
 */
package com.tordaria.zabava.dagger.mediaitem;

import com.tordaria.zabava.interactors.billing.BillingInteractor;
import com.tordaria.zabava.interactors.service.ServiceInteractor;
import com.tordaria.zabava.ui.mediaitem.purchases.presenter.PurchasePresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.IResourceResolver;
import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class PurchasesModule_ProvidePurchasesPresenter$tv_userReleaseFactory implements Factory<PurchasePresenter> {
  /**
   * All four fields are final and set only by the constructor, exactly as passed.
   */
  private final Provider<ServiceInteractor> serviceInteractor;

  private final Provider<RxSchedulersAbs> rxSchedulers;

  private final Provider<IResourceResolver> resourceResolver;

  private final Provider<BillingInteractor> billingInteractor;

  public static PurchasesModule_ProvidePurchasesPresenter$tv_userReleaseFactory create(Provider<ServiceInteractor> serviceInteractor, Provider<RxSchedulersAbs> rxSchedulers, Provider<IResourceResolver> resourceResolver, Provider<BillingInteractor> billingInteractor) {
      return new PurchasesModule_ProvidePurchasesPresenter$tv_userReleaseFactory(serviceInteractor, rxSchedulers, resourceResolver, billingInteractor);
  }

  /**
   * Each call reads the four providers afresh, left to right. If serviceInteractor.get() throws,
   * nothing else is read and no presenter results.
   */
  @Override
  public PurchasePresenter get() {
    return providePurchasesPresenter(serviceInteractor.get(), rxSchedulers.get(), resourceResolver.get(), billingInteractor.get());
  }

  /**
   * Delegates to createPurchasePresenter with the same argument order. A null return turns into a
   * NullPointerException with the fixed message.
   */
  public static PurchasePresenter providePurchasesPresenter(ServiceInteractor serviceInteractor, RxSchedulersAbs rxSchedulers, IResourceResolver resourceResolver, BillingInteractor billingInteractor) {
    return Preconditions.checkNotNull(PurchasesModule.createPurchasePresenter(serviceInteractor, rxSchedulers, resourceResolver, billingInteractor), "Cannot return null from a non-@Nullable @Provides method");
  }

  public PurchasesModule_ProvidePurchasesPresenter$tv_userReleaseFactory(Provider<ServiceInteractor> serviceInteractor, Provider<RxSchedulersAbs> rxSchedulers, Provider<IResourceResolver> resourceResolver, Provider<BillingInteractor> billingInteractor) {
    this.serviceInteractor = serviceInteractor;
    this.rxSchedulers = rxSchedulers;
    this.resourceResolver = resourceResolver;
    this.billingInteractor = billingInteractor;
  }
}

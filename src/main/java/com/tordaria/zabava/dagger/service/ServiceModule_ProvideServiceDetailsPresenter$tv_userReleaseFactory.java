package com.tordaria.zabava.dagger.service;

import com.tordaria.zabava.interactors.billing.BillingInteractor;
import com.tordaria.zabava.interactors.service.ServiceInteractor;
import com.tordaria.zabava.ui.service.details.presenter.ServiceDetailsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.IResourceResolver;
import ru.rt.video.app.utils.rx.RxSchedulersAbs;

/**
 * Supplies a ServiceDetailsPresenter. Its parameter list matches the service list factory exactly,
 * so pointing it at the wrong module method would still compile.
 */
public final class ServiceModule_ProvideServiceDetailsPresenter$tv_userReleaseFactory implements Factory<ServiceDetailsPresenter> {
  private Provider<ServiceInteractor> serviceInteractor;

  private Provider<BillingInteractor> billingInteractor;

  private Provider<RxSchedulersAbs> rxSchedulers;

  private Provider<IResourceResolver> resolver;



  public static ServiceDetailsPresenter createPresenter(ServiceInteractor serviceInteractor,
      BillingInteractor billingInteractor,
      RxSchedulersAbs rxSchedulers,
      IResourceResolver resolver) {
    // A null from createServiceDetailsPresenter throws NullPointerException with this message.
    return Preconditions.checkNotNull(ServiceModule.createServiceDetailsPresenter(serviceInteractor, billingInteractor, rxSchedulers, resolver),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final ServiceDetailsPresenter get() {
  Provider<ServiceInteractor> serviceInteractorProvider = this.serviceInteractor;
  Provider<BillingInteractor> billingInteractorProvider = this.billingInteractor;
  Provider<RxSchedulersAbs> rxSchedulersProvider = this.rxSchedulers;
  Provider<IResourceResolver> resolverProvider = this.resolver;
  // A new presenter is built on every call, with providers resolved left to right in parameter
  // order.
  return 
  createPresenter(serviceInteractorProvider.get(), billingInteractorProvider.get(), rxSchedulersProvider.get(), resolverProvider.get());
  }

}

/*
 * Supplies ServiceListPresenter instances to the dependency-injection container, using the same
 * four dependencies as the service details factory: a service interactor, a billing interactor, Rx
 * schedulers and a resource resolver. create stores providers for them. Each get resolves the
 * providers in order and passes the values through the static createPresenter to
 * ServiceModule.createServiceListPresenter. The module's result is null-checked, so a null return
 * raises NullPointerException instead of reaching the caller.
 */
package com.tordaria.zabava.dagger.service;

import com.tordaria.zabava.interactors.billing.BillingInteractor;
import com.tordaria.zabava.interactors.service.ServiceInteractor;
import com.tordaria.zabava.ui.service.list.presenter.ServiceListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.IResourceResolver;
import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class ServiceModule_ProvideServiceListPresenter$tv_userReleaseFactory implements Factory<ServiceListPresenter> {
  /**
   * The providers are fixed at construction and read only in get. None is null-checked, so a null
   * provider fails at its first dereference there.
   */
  private final Provider<ServiceInteractor> serviceInteractor;

  private final Provider<BillingInteractor> billingInteractor;

  private final Provider<RxSchedulersAbs> rxSchedulers;

  private final Provider<IResourceResolver> resolver;

  private ServiceModule_ProvideServiceListPresenter$tv_userReleaseFactory(Provider<ServiceInteractor> serviceInteractor, Provider<BillingInteractor> billingInteractor, Provider<RxSchedulersAbs> rxSchedulers, Provider<IResourceResolver> resolver) {
      this.serviceInteractor = serviceInteractor;
      this.billingInteractor = billingInteractor;
      this.rxSchedulers = rxSchedulers;
      this.resolver = resolver;
  }

  /**
   * The private constructor makes this the sole entry point. The parameter order must match
   * createPresenter: service interactor, billing interactor, schedulers, resolver.
   */
  public static ServiceModule_ProvideServiceListPresenter$tv_userReleaseFactory create(Provider<ServiceInteractor> serviceInteractor, Provider<BillingInteractor> billingInteractor, Provider<RxSchedulersAbs> rxSchedulers, Provider<IResourceResolver> resolver) {
      return new ServiceModule_ProvideServiceListPresenter$tv_userReleaseFactory(serviceInteractor, billingInteractor, rxSchedulers, resolver);
  }



  /**
   * The method works with or without providers. It forwards the objects to the module method, and
   * checkNotNull throws NullPointerException with the message below on a null result.
   */
  public static ServiceListPresenter createPresenter(ServiceInteractor serviceInteractor,
      BillingInteractor billingInteractor,
      RxSchedulersAbs rxSchedulers,
      IResourceResolver resolver) {
    return Preconditions.checkNotNull(ServiceModule.createServiceListPresenter(serviceInteractor, billingInteractor, rxSchedulers, resolver),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final ServiceListPresenter get() {
  Provider<ServiceInteractor> serviceInteractorProvider = this.serviceInteractor;
  Provider<BillingInteractor> billingInteractorProvider = this.billingInteractor;
  Provider<RxSchedulersAbs> rxSchedulersProvider = this.rxSchedulers;
  Provider<IResourceResolver> resolverProvider = this.resolver;
  // Arguments are evaluated left to right, starting with the service interactor. The factory keeps
  // no instance, so each get call queries all four providers and calls the module method again.
  return 
  createPresenter(serviceInteractorProvider.get(), billingInteractorProvider.get(), rxSchedulersProvider.get(), resolverProvider.get());
  }

}

/*
 * Supplies ServiceDetailsPresenter instances to the dependency-injection container. create stores
 * four providers: a service interactor, a billing interactor, Rx schedulers and a resource
 * resolver. On each get, the factory resolves them in that order and passes them through the
 * static createPresenter to ServiceModule.createServiceDetailsPresenter. createPresenter can also
 * be called directly with concrete objects. A null returned by the module method is turned into a
 * NullPointerException.
 */
package com.tordaria.zabava.dagger.service;

import com.tordaria.zabava.interactors.billing.BillingInteractor;
import com.tordaria.zabava.interactors.service.ServiceInteractor;
import com.tordaria.zabava.ui.service.details.presenter.ServiceDetailsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.IResourceResolver;
import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class ServiceModule_ProvideServiceDetailsPresenter$tv_userReleaseFactory implements Factory<ServiceDetailsPresenter> {
  /**
   * These providers are final and assigned only by the private constructor. Each is invoked only
   * in get, so a null provider given to create fails there rather than here.
   */
  private final Provider<ServiceInteractor> serviceInteractor;

  private final Provider<BillingInteractor> billingInteractor;

  private final Provider<RxSchedulersAbs> rxSchedulers;

  private final Provider<IResourceResolver> resolver;

  private ServiceModule_ProvideServiceDetailsPresenter$tv_userReleaseFactory(Provider<ServiceInteractor> serviceInteractor, Provider<BillingInteractor> billingInteractor, Provider<RxSchedulersAbs> rxSchedulers, Provider<IResourceResolver> resolver) {
      this.serviceInteractor = serviceInteractor;
      this.billingInteractor = billingInteractor;
      this.rxSchedulers = rxSchedulers;
      this.resolver = resolver;
  }

  /**
   * This is the only way to build the factory, because the constructor is private. It stores the
   * four providers without invoking them.
   */
  public static ServiceModule_ProvideServiceDetailsPresenter$tv_userReleaseFactory create(Provider<ServiceInteractor> serviceInteractor, Provider<BillingInteractor> billingInteractor, Provider<RxSchedulersAbs> rxSchedulers, Provider<IResourceResolver> resolver) {
      return new ServiceModule_ProvideServiceDetailsPresenter$tv_userReleaseFactory(serviceInteractor, billingInteractor, rxSchedulers, resolver);
  }



  /**
   * The method forwards its four arguments to the module method unchanged. checkNotNull then
   * throws NullPointerException carrying the message below if the result is null.
   */
  public static ServiceDetailsPresenter createPresenter(ServiceInteractor serviceInteractor,
      BillingInteractor billingInteractor,
      RxSchedulersAbs rxSchedulers,
      IResourceResolver resolver) {
    return Preconditions.checkNotNull(ServiceModule.createServiceDetailsPresenter(serviceInteractor, billingInteractor, rxSchedulers, resolver),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final ServiceDetailsPresenter get() {
  Provider<ServiceInteractor> serviceInteractorProvider = this.serviceInteractor;
  Provider<BillingInteractor> billingInteractorProvider = this.billingInteractor;
  Provider<RxSchedulersAbs> rxSchedulersProvider = this.rxSchedulers;
  Provider<IResourceResolver> resolverProvider = this.resolver;
  // The service interactor is resolved first and the resource resolver last, following Java's
  // left-to-right argument evaluation. If any provider throws, the later ones are skipped and no
  // presenter is built. The factory caches nothing, so each get call resolves all four again.
  return 
  createPresenter(serviceInteractorProvider.get(), billingInteractorProvider.get(), rxSchedulersProvider.get(), resolverProvider.get());
  }

}

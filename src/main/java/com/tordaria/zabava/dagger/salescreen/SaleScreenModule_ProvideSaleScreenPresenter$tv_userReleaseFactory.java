/*
 * Supplies SaleScreenPresenter instances to the dependency-injection container. The factory holds
 * five providers, covering core preferences, a resource resolver, a billing interactor, a media
 * item interactor and Rx schedulers. Each get resolves them in that order and passes them to
 * SaleScreenModule.createSaleScreenPresenter through the static createPresenter. That static
 * method can also be called with concrete objects, bypassing the providers. A null returned by the
 * module method is rejected with a NullPointerException, so get never returns null.
 */
package com.tordaria.zabava.dagger.salescreen;

import com.tordaria.zabava.interactors.billing.BillingInteractor;
import com.tordaria.zabava.interactors.mediaitem.MediaItemInteractor;
import com.tordaria.zabava.ui.salescreen.presenter.SaleScreenPresenter;
import com.tordaria.zabava.utils.CorePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.IResourceResolver;
import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class SaleScreenModule_ProvideSaleScreenPresenter$tv_userReleaseFactory implements Factory<SaleScreenPresenter> {
  /**
   * All five providers are final and assigned only in the constructor. They are read only in get,
   * where a null provider would throw NullPointerException before any presenter is built.
   */
  private final Provider<CorePreferences> preferences;

  private final Provider<IResourceResolver> resolver;

  private final Provider<BillingInteractor> billingInteractor;

  private final Provider<MediaItemInteractor> mediaItemInteractor;

  private final Provider<RxSchedulersAbs> rxSchedulers;

  private SaleScreenModule_ProvideSaleScreenPresenter$tv_userReleaseFactory(Provider<CorePreferences> preferences, Provider<IResourceResolver> resolver, Provider<BillingInteractor> billingInteractor, Provider<MediaItemInteractor> mediaItemInteractor, Provider<RxSchedulersAbs> rxSchedulers) {
      this.preferences = preferences;
      this.resolver = resolver;
      this.billingInteractor = billingInteractor;
      this.mediaItemInteractor = mediaItemInteractor;
      this.rxSchedulers = rxSchedulers;
  }

  /**
   * The constructor is private, so the container must go through this method. The parameter order
   * is preferences, resolver, billing, media item, schedulers, and it must match the order
   * createPresenter expects.
   */
  public static SaleScreenModule_ProvideSaleScreenPresenter$tv_userReleaseFactory create(Provider<CorePreferences> preferences, Provider<IResourceResolver> resolver, Provider<BillingInteractor> billingInteractor, Provider<MediaItemInteractor> mediaItemInteractor, Provider<RxSchedulersAbs> rxSchedulers) {
      return new SaleScreenModule_ProvideSaleScreenPresenter$tv_userReleaseFactory(preferences, resolver, billingInteractor, mediaItemInteractor, rxSchedulers);
  }



  /**
   * The method takes its five dependencies in the same order as the module method and forwards
   * them unchanged. checkNotNull then throws NullPointerException with the message below if the
   * module returns null.
   */
  public static SaleScreenPresenter createPresenter(CorePreferences preferences,
      IResourceResolver resolver,
      BillingInteractor billingInteractor,
      MediaItemInteractor mediaItemInteractor,
      RxSchedulersAbs rxSchedulers) {
    return Preconditions.checkNotNull(SaleScreenModule.createSaleScreenPresenter(preferences, resolver, billingInteractor, mediaItemInteractor, rxSchedulers),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final SaleScreenPresenter get() {
  Provider<CorePreferences> preferencesProvider = this.preferences;
  Provider<IResourceResolver> resolverProvider = this.resolver;
  Provider<BillingInteractor> billingInteractorProvider = this.billingInteractor;
  Provider<MediaItemInteractor> mediaItemInteractorProvider = this.mediaItemInteractor;
  Provider<RxSchedulersAbs> rxSchedulersProvider = this.rxSchedulers;
  // Java resolves the arguments left to right, so preferences are obtained first and schedulers
  // last. An exception from any provider stops the rest. The factory stores nothing, so each get
  // call resolves all five providers and calls the module method again.
  return 
  createPresenter(preferencesProvider.get(), resolverProvider.get(), billingInteractorProvider.get(), mediaItemInteractorProvider.get(), rxSchedulersProvider.get());
  }

}

/*
 * Builds a SeasonsPresenter from five providers: media item interactor, billing interactor,
 * preferences, resource resolver and schedulers. get() pulls one value from each provider, in
 * declaration order, and passes them to provideSeasonsPresenter. That method delegates to
 * SeasonsModule.createSeasonsPresenter and rejects null. The providers are the only state and are
 * fixed when create or the constructor runs.
 */
package com.tordaria.zabava.dagger.mediaitem;

import com.tordaria.zabava.interactors.billing.BillingInteractor;
import com.tordaria.zabava.interactors.mediaitem.MediaItemInteractor;
import com.tordaria.zabava.ui.mediaitem.seasons.presenter.SeasonsPresenter;
import com.tordaria.zabava.utils.CorePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.IResourceResolver;
import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class SeasonsModule_ProvideSeasonsPresenterFactory implements Factory<SeasonsPresenter> {
  /**
   * The five fields are final and never reassigned after construction. A null provider is accepted
   * here and fails only when get() calls it.
   */
  private final Provider<MediaItemInteractor> mediaItemInteractor;

  private final Provider<BillingInteractor> billingInteractor;

  private final Provider<CorePreferences> preferences;

  private final Provider<IResourceResolver> resourceResolver;

  private final Provider<RxSchedulersAbs> rxSchedulers;

  public static SeasonsModule_ProvideSeasonsPresenterFactory create(Provider<MediaItemInteractor> mediaItemInteractor, Provider<BillingInteractor> billingInteractor, Provider<CorePreferences> preferences, Provider<IResourceResolver> resourceResolver, Provider<RxSchedulersAbs> rxSchedulers) {
      return new SeasonsModule_ProvideSeasonsPresenterFactory(mediaItemInteractor, billingInteractor, preferences, resourceResolver, rxSchedulers);
  }

  /**
   * The schedulers provider is asked last, after four earlier reads. If any earlier read throws,
   * rxSchedulers is never consulted and no presenter is built.
   */
  @Override
  public SeasonsPresenter get() {
    return provideSeasonsPresenter(mediaItemInteractor.get(), billingInteractor.get(), preferences.get(), resourceResolver.get(), rxSchedulers.get());
  }

  /**
   * The parameter order must stay in step with createSeasonsPresenter. checkNotNull throws
   * NullPointerException with the given message if the module yields null.
   */
  public static SeasonsPresenter provideSeasonsPresenter(MediaItemInteractor mediaItemInteractor, BillingInteractor billingInteractor, CorePreferences preferences, IResourceResolver resourceResolver, RxSchedulersAbs rxSchedulers) {
    return Preconditions.checkNotNull(SeasonsModule.createSeasonsPresenter(mediaItemInteractor, billingInteractor, preferences, resourceResolver, rxSchedulers), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create forwards to this constructor with the arguments unchanged.
   */
  public SeasonsModule_ProvideSeasonsPresenterFactory(Provider<MediaItemInteractor> mediaItemInteractor, Provider<BillingInteractor> billingInteractor, Provider<CorePreferences> preferences, Provider<IResourceResolver> resourceResolver, Provider<RxSchedulersAbs> rxSchedulers) {
    this.mediaItemInteractor = mediaItemInteractor;
    this.billingInteractor = billingInteractor;
    this.preferences = preferences;
    this.resourceResolver = resourceResolver;
    this.rxSchedulers = rxSchedulers;
  }
}

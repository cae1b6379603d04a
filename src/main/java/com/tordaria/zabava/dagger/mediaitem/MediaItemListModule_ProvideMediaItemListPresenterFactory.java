/*
 * Builds a MediaItemListPresenter from five providers: resource resolver, media item interactor,
 * VOD dictionaries interactor, schedulers and error message resolver. get() reads each provider in
 * turn and forwards the values to provideMediaItemListPresenter. That method calls
 * MediaItemListModule.createMediaItemListPresenter and rejects a null result. Here the resource
 * resolver comes first, matching the module method's parameter order rather than that of the other
 * presenter factories.
 */
package com.tordaria.zabava.dagger.mediaitem;

import com.tordaria.zabava.interactors.dictionaries.VodDictionariesInteractor;
import com.tordaria.zabava.interactors.mediaitem.MediaItemInteractor;
import com.tordaria.zabava.ui.mediaitem.list.presenter.MediaItemListPresenter;
import com.tordaria.zabava.utils.ErrorMessageResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.IResourceResolver;
import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class MediaItemListModule_ProvideMediaItemListPresenterFactory implements Factory<MediaItemListPresenter> {
  /**
   * The fields are final, assigned once in the constructor and not null-checked. Their order sets
   * the order in which get() consults the providers.
   */
  private final Provider<IResourceResolver> resourceResolver;

  private final Provider<MediaItemInteractor> mediaItemInteractor;

  private final Provider<VodDictionariesInteractor> vodDictionariesInteractor;

  private final Provider<RxSchedulersAbs> rxSchedulers;

  private final Provider<ErrorMessageResolver> errorMessageResolver;

  public static MediaItemListModule_ProvideMediaItemListPresenterFactory create(Provider<IResourceResolver> resourceResolver, Provider<MediaItemInteractor> mediaItemInteractor, Provider<VodDictionariesInteractor> vodDictionariesInteractor, Provider<RxSchedulersAbs> rxSchedulers, Provider<ErrorMessageResolver> errorMessageResolver) {
      return new MediaItemListModule_ProvideMediaItemListPresenterFactory(resourceResolver, mediaItemInteractor, vodDictionariesInteractor, rxSchedulers, errorMessageResolver);
  }

  /**
   * Reads resourceResolver first and errorMessageResolver last. An exception from any provider
   * ends the call before the later providers run or the presenter is created.
   */
  @Override
  public MediaItemListPresenter get() {
    return provideMediaItemListPresenter(resourceResolver.get(), mediaItemInteractor.get(), vodDictionariesInteractor.get(), rxSchedulers.get(), errorMessageResolver.get());
  }

  /**
   * Also callable directly with existing instances. checkNotNull makes a null from
   * createMediaItemListPresenter throw NullPointerException with the supplied message.
   */
  public static MediaItemListPresenter provideMediaItemListPresenter(IResourceResolver resourceResolver, MediaItemInteractor mediaItemInteractor, VodDictionariesInteractor vodDictionariesInteractor, RxSchedulersAbs rxSchedulers, ErrorMessageResolver errorMessageResolver) {
    return Preconditions.checkNotNull(MediaItemListModule.createMediaItemListPresenter(resourceResolver, mediaItemInteractor, vodDictionariesInteractor, rxSchedulers, errorMessageResolver), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * create delegates here unchanged, so both entry points produce an identical factory.
   */
  public MediaItemListModule_ProvideMediaItemListPresenterFactory(Provider<IResourceResolver> resourceResolver, Provider<MediaItemInteractor> mediaItemInteractor, Provider<VodDictionariesInteractor> vodDictionariesInteractor, Provider<RxSchedulersAbs> rxSchedulers, Provider<ErrorMessageResolver> errorMessageResolver) {
    this.resourceResolver = resourceResolver;
    this.mediaItemInteractor = mediaItemInteractor;
    this.vodDictionariesInteractor = vodDictionariesInteractor;
    this.rxSchedulers = rxSchedulers;
    this.errorMessageResolver = errorMessageResolver;
  }
}

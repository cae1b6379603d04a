/*
 * Builds a MediaItemDetailsPresenter from eight providers covering media items, favorites, media
 * positions, billing, preferences, schedulers, resource resolution and error messages. get() reads
 * every provider once, in declaration order, and passes the eight values to the static
 * provideMediaItemDetailsPresenter. That method delegates to
 * MediaItemDetailsModule.createMediaItemDetailsPresenter and fails with NullPointerException if it
 * returns null. The providers are fixed at construction, either through create or the public
 * constructor, and the factory keeps no other state.
 */
package com.tordaria.zabava.dagger.mediaitem;

import com.tordaria.zabava.interactors.billing.BillingInteractor;
import com.tordaria.zabava.interactors.favorites.FavoritesInteractor;
import com.tordaria.zabava.interactors.mediaitem.MediaItemInteractor;
import com.tordaria.zabava.interactors.mediapositions.MediaPositionInteractor;
import com.tordaria.zabava.ui.mediaitem.details.presenter.MediaItemDetailsPresenter;
import com.tordaria.zabava.utils.CorePreferences;
import com.tordaria.zabava.utils.ErrorMessageResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.IResourceResolver;
import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class MediaItemDetailsModule_ProvideMediaItemDetailsPresenter$tv_userReleaseFactory implements Factory<MediaItemDetailsPresenter> {
  /**
   * Each of the eight fields is final and set once by the constructor. Adding a dependency means
   * changing the fields, create, the constructor, get() and the static method together, so that
   * all five keep the same parameter order.
   */
  private final Provider<MediaItemInteractor> mediaItemInteractor;

  private final Provider<FavoritesInteractor> favoritesInteractor;

  private final Provider<MediaPositionInteractor> mediaPositionInteractor;

  private final Provider<BillingInteractor> billingInteractor;

  private final Provider<CorePreferences> preferences;

  private final Provider<RxSchedulersAbs> rxSchedulers;

  private final Provider<IResourceResolver> resourceResolver;

  private final Provider<ErrorMessageResolver> errorMessageResolver;

  public static MediaItemDetailsModule_ProvideMediaItemDetailsPresenter$tv_userReleaseFactory create(Provider<MediaItemInteractor> mediaItemInteractor, Provider<FavoritesInteractor> favoritesInteractor, Provider<MediaPositionInteractor> mediaPositionInteractor, Provider<BillingInteractor> billingInteractor, Provider<CorePreferences> preferences, Provider<RxSchedulersAbs> rxSchedulers, Provider<IResourceResolver> resourceResolver, Provider<ErrorMessageResolver> errorMessageResolver) {
      return new MediaItemDetailsModule_ProvideMediaItemDetailsPresenter$tv_userReleaseFactory(mediaItemInteractor, favoritesInteractor, mediaPositionInteractor, billingInteractor, preferences, rxSchedulers, resourceResolver, errorMessageResolver);
  }

  /**
   * One call costs eight provider reads followed by one module call. For example, if
   * preferences.get() throws, the first four providers have already been read but rxSchedulers,
   * resourceResolver and errorMessageResolver are never asked. Repeated calls read the providers
   * again each time, so any caching belongs to the providers themselves.
   */
  @Override
  public MediaItemDetailsPresenter get() {
    return provideMediaItemDetailsPresenter(mediaItemInteractor.get(), favoritesInteractor.get(), mediaPositionInteractor.get(), billingInteractor.get(), preferences.get(), rxSchedulers.get(), resourceResolver.get(), errorMessageResolver.get());
  }

  /**
   * Usable with ready instances when no providers are involved. The argument order mirrors
   * createMediaItemDetailsPresenter, and because every parameter has a distinct type, a reordering
   * mistake shows up as a compile error rather than a silent swap. A null from the module becomes
   * a NullPointerException carrying the given message.
   */
  public static MediaItemDetailsPresenter provideMediaItemDetailsPresenter(MediaItemInteractor mediaItemInteractor, FavoritesInteractor favoritesInteractor, MediaPositionInteractor mediaPositionInteractor, BillingInteractor billingInteractor, CorePreferences preferences, RxSchedulersAbs rxSchedulers, IResourceResolver resourceResolver, ErrorMessageResolver errorMessageResolver) {
    return Preconditions.checkNotNull(MediaItemDetailsModule.createMediaItemDetailsPresenter(mediaItemInteractor, favoritesInteractor, mediaPositionInteractor, billingInteractor, preferences, rxSchedulers, resourceResolver, errorMessageResolver), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the providers as given; create calls this constructor with the same eight arguments in
   * the same order.
   */
  public MediaItemDetailsModule_ProvideMediaItemDetailsPresenter$tv_userReleaseFactory(Provider<MediaItemInteractor> mediaItemInteractor, Provider<FavoritesInteractor> favoritesInteractor, Provider<MediaPositionInteractor> mediaPositionInteractor, Provider<BillingInteractor> billingInteractor, Provider<CorePreferences> preferences, Provider<RxSchedulersAbs> rxSchedulers, Provider<IResourceResolver> resourceResolver, Provider<ErrorMessageResolver> errorMessageResolver) {
    this.mediaItemInteractor = mediaItemInteractor;
    this.favoritesInteractor = favoritesInteractor;
    this.mediaPositionInteractor = mediaPositionInteractor;
    this.billingInteractor = billingInteractor;
    this.preferences = preferences;
    this.rxSchedulers = rxSchedulers;
    this.resourceResolver = resourceResolver;
    this.errorMessageResolver = errorMessageResolver;
  }
}

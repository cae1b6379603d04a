/*
 * Builds a MediaPositionListPresenter from four providers: media position interactor, schedulers,
 * resource resolver and error message resolver. get() reads each provider once, in that order, and
 * passes the values to provideMediaPositionListPresenter. That method delegates to the same-named
 * MediaPositionsListModule method and throws if the module returns null. The providers, fixed
 * through create or the constructor, are the factory's only state.
 */
package com.tordaria.zabava.dagger.mediapositions;

import com.tordaria.zabava.interactors.mediapositions.MediaPositionInteractor;
import com.tordaria.zabava.ui.mediapositions.presenter.MediaPositionListPresenter;
import com.tordaria.zabava.utils.ErrorMessageResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.IResourceResolver;
import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class MediaPositionsListModule_ProvideMediaPositionListPresenter$tv_userReleaseFactory implements Factory<MediaPositionListPresenter> {
  /**
   * All four fields are final and set once. Their declaration order is the order in which get()
   * reads them.
   */
  private final Provider<MediaPositionInteractor> mediaPositionInteractor;

  private final Provider<RxSchedulersAbs> rxSchedulers;

  private final Provider<IResourceResolver> resourceResolver;

  private final Provider<ErrorMessageResolver> errorMessageResolver;

  public static MediaPositionsListModule_ProvideMediaPositionListPresenter$tv_userReleaseFactory create(Provider<MediaPositionInteractor> mediaPositionInteractor, Provider<RxSchedulersAbs> rxSchedulers, Provider<IResourceResolver> resourceResolver, Provider<ErrorMessageResolver> errorMessageResolver) {
      return new MediaPositionsListModule_ProvideMediaPositionListPresenter$tv_userReleaseFactory(mediaPositionInteractor, rxSchedulers, resourceResolver, errorMessageResolver);
  }

  /**
   * Four provider reads precede the module call. For example, a failing resourceResolver read
   * stops the call before errorMessageResolver is asked.
   */
  @Override
  public MediaPositionListPresenter get() {
    return provideMediaPositionListPresenter(mediaPositionInteractor.get(), rxSchedulers.get(), resourceResolver.get(), errorMessageResolver.get());
  }

  /**
   * Callable with existing instances. The argument order matches the module method, and a null
   * result becomes a NullPointerException with the fixed message.
   */
  public static MediaPositionListPresenter provideMediaPositionListPresenter(MediaPositionInteractor mediaPositionInteractor, RxSchedulersAbs rxSchedulers, IResourceResolver resourceResolver, ErrorMessageResolver errorMessageResolver) {
    return Preconditions.checkNotNull(MediaPositionsListModule.provideMediaPositionListPresenter(mediaPositionInteractor, rxSchedulers, resourceResolver, errorMessageResolver), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Stores the providers unchanged; create passes its four arguments straight through in the same
   * order.
   */
  public MediaPositionsListModule_ProvideMediaPositionListPresenter$tv_userReleaseFactory(Provider<MediaPositionInteractor> mediaPositionInteractor, Provider<RxSchedulersAbs> rxSchedulers, Provider<IResourceResolver> resourceResolver, Provider<ErrorMessageResolver> errorMessageResolver) {
    this.mediaPositionInteractor = mediaPositionInteractor;
    this.rxSchedulers = rxSchedulers;
    this.resourceResolver = resourceResolver;
    this.errorMessageResolver = errorMessageResolver;
  }
}

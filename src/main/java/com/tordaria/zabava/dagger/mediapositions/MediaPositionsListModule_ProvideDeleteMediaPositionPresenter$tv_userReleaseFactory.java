/*
 * Builds a MediaPositionActionsPresenter from a media position interactor provider and a
 * schedulers provider. get() reads both providers and calls provideDeleteMediaPositionPresenter.
 * That method delegates to MediaPositionsListModule.provideMediaPositionActionsPresenter and
 * rejects a null return.
 */
package com.tordaria.zabava.dagger.mediapositions;

import com.tordaria.zabava.interactors.mediapositions.MediaPositionInteractor;
import com.tordaria.zabava.ui.mediapositions.presenter.MediaPositionActionsPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class MediaPositionsListModule_ProvideDeleteMediaPositionPresenter$tv_userReleaseFactory implements Factory<MediaPositionActionsPresenter> {
  /**
   * The two provider fields are final, assigned once and not null-checked.
   */
  private final Provider<MediaPositionInteractor> mediaPositionInteractor;

  private final Provider<RxSchedulersAbs> rxSchedulers;

  public static MediaPositionsListModule_ProvideDeleteMediaPositionPresenter$tv_userReleaseFactory create(Provider<MediaPositionInteractor> mediaPositionInteractor, Provider<RxSchedulersAbs> rxSchedulers) {
      return new MediaPositionsListModule_ProvideDeleteMediaPositionPresenter$tv_userReleaseFactory(mediaPositionInteractor, rxSchedulers);
  }

  /**
   * Reads the interactor first, then the schedulers. Each call repeats both reads, so any reuse of
   * instances depends on the providers.
   */
  @Override
  public MediaPositionActionsPresenter get() {
    return provideDeleteMediaPositionPresenter(mediaPositionInteractor.get(), rxSchedulers.get());
  }

  /**
   * The result type is MediaPositionActionsPresenter, produced by the module's
   * provideMediaPositionActionsPresenter. A null return throws NullPointerException with the given
   * message.
   */
  public static MediaPositionActionsPresenter provideDeleteMediaPositionPresenter(MediaPositionInteractor mediaPositionInteractor, RxSchedulersAbs rxSchedulers) {
    return Preconditions.checkNotNull(MediaPositionsListModule.provideMediaPositionActionsPresenter(mediaPositionInteractor, rxSchedulers), "Cannot return null from a non-@Nullable @Provides method");
  }

  public MediaPositionsListModule_ProvideDeleteMediaPositionPresenter$tv_userReleaseFactory(Provider<MediaPositionInteractor> mediaPositionInteractor, Provider<RxSchedulersAbs> rxSchedulers) {
    this.mediaPositionInteractor = mediaPositionInteractor;
    this.rxSchedulers = rxSchedulers;
  }
}

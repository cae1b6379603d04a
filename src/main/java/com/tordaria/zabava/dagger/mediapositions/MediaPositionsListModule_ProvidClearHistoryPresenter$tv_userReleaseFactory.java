/*
 * Builds a ClearHistoryPresenter from two providers, the media position interactor and the
 * schedulers. get() reads both and hands them to provideClearHistoryPresenter. That method calls
 * MediaPositionsListModule.provideClearHistoryPresenter and turns a null result into an exception.
 */
package com.tordaria.zabava.dagger.mediapositions;

import com.tordaria.zabava.interactors.mediapositions.MediaPositionInteractor;
import com.tordaria.zabava.ui.mediapositions.presenter.ClearHistoryPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class MediaPositionsListModule_ProvidClearHistoryPresenter$tv_userReleaseFactory implements Factory<ClearHistoryPresenter> {
  /**
   * Both fields are final and set only in the constructor.
   */
  private final Provider<MediaPositionInteractor> mediaPositionInteractor;

  private final Provider<RxSchedulersAbs> rxSchedulers;

  public static MediaPositionsListModule_ProvidClearHistoryPresenter$tv_userReleaseFactory create(Provider<MediaPositionInteractor> mediaPositionInteractor, Provider<RxSchedulersAbs> rxSchedulers) {
      return new MediaPositionsListModule_ProvidClearHistoryPresenter$tv_userReleaseFactory(mediaPositionInteractor, rxSchedulers);
  }

  /**
   * mediaPositionInteractor is read before rxSchedulers. If the first read throws, the second
   * never happens.
   */
  @Override
  public ClearHistoryPresenter get() {
    return provideClearHistoryPresenter(mediaPositionInteractor.get(), rxSchedulers.get());
  }

  /**
   * The module method shares this method's name but belongs to MediaPositionsListModule. A null
   * from it becomes a NullPointerException with the fixed message.
   */
  public static ClearHistoryPresenter provideClearHistoryPresenter(MediaPositionInteractor mediaPositionInteractor, RxSchedulersAbs rxSchedulers) {
    return Preconditions.checkNotNull(MediaPositionsListModule.provideClearHistoryPresenter(mediaPositionInteractor, rxSchedulers), "Cannot return null from a non-@Nullable @Provides method");
  }

  public MediaPositionsListModule_ProvidClearHistoryPresenter$tv_userReleaseFactory(Provider<MediaPositionInteractor> mediaPositionInteractor, Provider<RxSchedulersAbs> rxSchedulers) {
    this.mediaPositionInteractor = mediaPositionInteractor;
    this.rxSchedulers = rxSchedulers;
  }
}

package com.tordaria.zabava.dagger.splash;

import com.tordaria.zabava.interactors.splash.SplashInteractor;
import com.tordaria.zabava.ui.splash.presenter.SplashPresenter;
import com.tordaria.zabava.utils.CorePreferences;
import com.tordaria.zabava.utils.ErrorMessageResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.IResourceResolver;
import ru.rt.video.app.utils.rx.RxSchedulersAbs;

/**
 * Supplies a SplashPresenter from five dependencies, including preferences and an
 * ErrorMessageResolver.
 */
public final class SplashModule_ProvideSplashPresenter$tv_userReleaseFactory implements Factory<SplashPresenter> {
  private Provider<SplashInteractor> splashInteractor;

  private Provider<RxSchedulersAbs> rxSchedulers;

  private Provider<IResourceResolver> resolver;

  private Provider<CorePreferences> preferences;

  private Provider<ErrorMessageResolver> errorMessageResolver;



  public static SplashPresenter createPresenter(SplashInteractor splashInteractor,
      RxSchedulersAbs rxSchedulers,
      IResourceResolver resolver,
      CorePreferences preferences,
      ErrorMessageResolver errorMessageResolver) {
    // Throws NullPointerException with this message if createSplashPresenter returns null, so
    // callers never see a null presenter.
    return Preconditions.checkNotNull(SplashModule.createSplashPresenter(splashInteractor, rxSchedulers, resolver, preferences, errorMessageResolver),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final SplashPresenter get() {
  Provider<SplashInteractor> splashInteractorProvider = this.splashInteractor;
  Provider<RxSchedulersAbs> rxSchedulersProvider = this.rxSchedulers;
  Provider<IResourceResolver> resolverProvider = this.resolver;
  Provider<CorePreferences> preferencesProvider = this.preferences;
  Provider<ErrorMessageResolver> errorMessageResolverProvider = this.errorMessageResolver;
  // A new presenter is built on each call. Providers resolve left to right, splash interactor
  // first, matching createSplashPresenter's parameter order.
  return 
  createPresenter(splashInteractorProvider.get(), rxSchedulersProvider.get(), resolverProvider.get(), preferencesProvider.get(), errorMessageResolverProvider.get());
  }

}

/*
 * Supplies SplashPresenter instances to the dependency-injection container. create holds five
 * providers: a splash interactor, Rx schedulers, a resource resolver, core preferences and an
 * error message resolver. Each get resolves them in that order and forwards the values through the
 * static createPresenter to SplashModule.createSplashPresenter. That static method also accepts
 * concrete objects directly. A null result from the module method raises NullPointerException, so
 * get never returns null.
 */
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

public final class SplashModule_ProvideSplashPresenter$tv_userReleaseFactory implements Factory<SplashPresenter> {
  /**
   * All five providers are final and set once by the private constructor. They are read only in
   * get, where a null provider throws NullPointerException before any presenter exists.
   */
  private final Provider<SplashInteractor> splashInteractor;

  private final Provider<RxSchedulersAbs> rxSchedulers;

  private final Provider<IResourceResolver> resolver;

  private final Provider<CorePreferences> preferences;

  private final Provider<ErrorMessageResolver> errorMessageResolver;

  private SplashModule_ProvideSplashPresenter$tv_userReleaseFactory(Provider<SplashInteractor> splashInteractor, Provider<RxSchedulersAbs> rxSchedulers, Provider<IResourceResolver> resolver, Provider<CorePreferences> preferences, Provider<ErrorMessageResolver> errorMessageResolver) {
      this.splashInteractor = splashInteractor;
      this.rxSchedulers = rxSchedulers;
      this.resolver = resolver;
      this.preferences = preferences;
      this.errorMessageResolver = errorMessageResolver;
  }

  /**
   * This is the only public way to build the factory. It records the providers in parameter order,
   * splash interactor through error message resolver, and invokes none of them yet.
   */
  public static SplashModule_ProvideSplashPresenter$tv_userReleaseFactory create(Provider<SplashInteractor> splashInteractor, Provider<RxSchedulersAbs> rxSchedulers, Provider<IResourceResolver> resolver, Provider<CorePreferences> preferences, Provider<ErrorMessageResolver> errorMessageResolver) {
      return new SplashModule_ProvideSplashPresenter$tv_userReleaseFactory(splashInteractor, rxSchedulers, resolver, preferences, errorMessageResolver);
  }



  /**
   * The method forwards its five dependencies unchanged to the module method. checkNotNull then
   * throws NullPointerException with the message below if the module returns null.
   */
  public static SplashPresenter createPresenter(SplashInteractor splashInteractor,
      RxSchedulersAbs rxSchedulers,
      IResourceResolver resolver,
      CorePreferences preferences,
      ErrorMessageResolver errorMessageResolver) {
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
  // Java resolves the arguments left to right, from the splash interactor to the error message
  // resolver. An exception from any provider stops the later lookups. Nothing is cached between
  // calls, so each get repeats all five lookups and calls the module method again.
  return 
  createPresenter(splashInteractorProvider.get(), rxSchedulersProvider.get(), resolverProvider.get(), preferencesProvider.get(), errorMessageResolverProvider.get());
  }

}

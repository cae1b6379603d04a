/*
 * Builds a LogoutConfirmationPresenter from five providers: login interactor, schedulers, resource
 * resolver, error message resolver and SmartLockManager. get() pulls one value from each provider
 * and hands them to provideLogoutConfirmationPresenter. That method calls
 * LogoutConfirmationModule.createLogoutConfirmationPresenter and refuses a null return. The only
 * state is the set of providers fixed at construction, through create or the constructor.
 */
package com.tordaria.zabava.dagger.logout;

import com.tordaria.zabava.interactors.auth.LoginInteractor;
import com.tordaria.zabava.smartlock.SmartLockManager;
import com.tordaria.zabava.ui.logout.presenter.LogoutConfirmationPresenter;
import com.tordaria.zabava.utils.ErrorMessageResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.IResourceResolver;
import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class LogoutConfirmationModule_ProvideLogoutConfirmationPresenter$tv_userReleaseFactory implements Factory<LogoutConfirmationPresenter> {
  /**
   * The provider fields are final and assigned only in the constructor. They stay as given,
   * including null, until get() uses them.
   */
  private final Provider<LoginInteractor> loginInteractor;

  private final Provider<RxSchedulersAbs> rxSchedulers;

  private final Provider<IResourceResolver> resourceResolver;

  private final Provider<ErrorMessageResolver> errorMessageResolver;

  private final Provider<SmartLockManager> smartLockManager;

  public static LogoutConfirmationModule_ProvideLogoutConfirmationPresenter$tv_userReleaseFactory create(Provider<LoginInteractor> loginInteractor, Provider<RxSchedulersAbs> rxSchedulers, Provider<IResourceResolver> resourceResolver, Provider<ErrorMessageResolver> errorMessageResolver, Provider<SmartLockManager> smartLockManager) {
      return new LogoutConfirmationModule_ProvideLogoutConfirmationPresenter$tv_userReleaseFactory(loginInteractor, rxSchedulers, resourceResolver, errorMessageResolver, smartLockManager);
  }

  /**
   * Five provider reads happen in field order before the module method runs. A failure in an
   * earlier provider, for example smartLockManager being reached only last, stops the chain before
   * later providers are consulted.
   */
  @Override
  public LogoutConfirmationPresenter get() {
    return provideLogoutConfirmationPresenter(loginInteractor.get(), rxSchedulers.get(), resourceResolver.get(), errorMessageResolver.get(), smartLockManager.get());
  }

  /**
   * The parameter order must match createLogoutConfirmationPresenter's signature. If the module
   * returns null, checkNotNull throws NullPointerException with the fixed message instead of
   * returning it.
   */
  public static LogoutConfirmationPresenter provideLogoutConfirmationPresenter(LoginInteractor loginInteractor, RxSchedulersAbs rxSchedulers, IResourceResolver resourceResolver, ErrorMessageResolver errorMessageResolver, SmartLockManager smartLockManager) {
    return Preconditions.checkNotNull(LogoutConfirmationModule.createLogoutConfirmationPresenter(loginInteractor, rxSchedulers, resourceResolver, errorMessageResolver, smartLockManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The providers are stored without checks; create forwards to this constructor with the same
   * argument order.
   */
  public LogoutConfirmationModule_ProvideLogoutConfirmationPresenter$tv_userReleaseFactory(Provider<LoginInteractor> loginInteractor, Provider<RxSchedulersAbs> rxSchedulers, Provider<IResourceResolver> resourceResolver, Provider<ErrorMessageResolver> errorMessageResolver, Provider<SmartLockManager> smartLockManager) {
    this.loginInteractor = loginInteractor;
    this.rxSchedulers = rxSchedulers;
    this.resourceResolver = resourceResolver;
    this.errorMessageResolver = errorMessageResolver;
    this.smartLockManager = smartLockManager;
  }
}

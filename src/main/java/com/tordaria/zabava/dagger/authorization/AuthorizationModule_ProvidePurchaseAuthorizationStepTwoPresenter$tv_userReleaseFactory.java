/*
 * Supplies the authorization step-two presenter to dependency injection. It hands six
 * provider-supplied dependencies to AuthorizationModule.provideAuthorizationStepTwoPresenter. The
 * providers are fixed at create time. Every get() resolves all six again and forwards them through
 * the static providePresenter, which calls the module and refuses a null result.
 */
package com.tordaria.zabava.dagger.authorization;

import com.tordaria.zabava.interactors.auth.LoginInteractor;
import com.tordaria.zabava.smartlock.SmartLockManager;
import com.tordaria.zabava.ui.authorization.presenter.AuthorizationStepTwoPresenter;
import com.tordaria.zabava.utils.AuthorizationManager;
import com.tordaria.zabava.utils.ErrorMessageResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.IResourceResolver;
import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class AuthorizationModule_ProvidePurchaseAuthorizationStepTwoPresenter$tv_userReleaseFactory 
  implements Factory<AuthorizationStepTwoPresenter> {
  /**
   * Each field stays a Provider, so nothing is resolved when the factory is built; resolution
   * happens anew inside every get().
   */
  private final Provider<LoginInteractor> loginInteractor;
  private final Provider<RxSchedulersAbs> rxSchedulers;
  private final Provider<ErrorMessageResolver> errorMessageResolver;
  private final Provider<IResourceResolver> resourceResolver;
  private final Provider<AuthorizationManager> authorizationManager;
  private final Provider<SmartLockManager> smartLockManager;

  /**
   * Only reachable through create; arguments are assigned by position, so swapping two providers
   * of compatible types would silently wire the wrong dependency.
   */
  private AuthorizationModule_ProvidePurchaseAuthorizationStepTwoPresenter$tv_userReleaseFactory(Provider<LoginInteractor> loginInteractor, Provider<RxSchedulersAbs> rxSchedulers, Provider<ErrorMessageResolver> errorMessageResolver, Provider<IResourceResolver> resourceResolver, Provider<AuthorizationManager> authorizationManager, Provider<SmartLockManager> smartLockManager) {
      this.loginInteractor = loginInteractor;
      this.rxSchedulers = rxSchedulers;
      this.errorMessageResolver = errorMessageResolver;
      this.resourceResolver = resourceResolver;
      this.authorizationManager = authorizationManager;
      this.smartLockManager = smartLockManager;
  }

  public static AuthorizationModule_ProvidePurchaseAuthorizationStepTwoPresenter$tv_userReleaseFactory create(Provider<LoginInteractor> loginInteractor, Provider<RxSchedulersAbs> rxSchedulers, Provider<ErrorMessageResolver> errorMessageResolver, Provider<IResourceResolver> resourceResolver, Provider<AuthorizationManager> authorizationManager, Provider<SmartLockManager> smartLockManager) {
      return new AuthorizationModule_ProvidePurchaseAuthorizationStepTwoPresenter$tv_userReleaseFactory(loginInteractor, rxSchedulers, errorMessageResolver, resourceResolver, authorizationManager, smartLockManager);
  }

  /**
   * Dependencies are requested in argument order, from the login interactor through the smart lock
   * manager; an exception from one provider stops the call before later providers are touched.
   */
  @Override
  public AuthorizationStepTwoPresenter get() {
    AuthorizationStepTwoPresenter result =
        providePresenter(
            loginInteractor.get(),
            rxSchedulers.get(),
            errorMessageResolver.get(),
            resourceResolver.get(),
            authorizationManager.get(),
            smartLockManager.get());
    return result;
  }

  /**
   * Usable without a factory instance, for example by code that constructs the dependencies
   * itself; it adds nothing beyond forwarding and the null check.
   */
  public static AuthorizationStepTwoPresenter providePresenter(
        LoginInteractor loginInteractor,
        RxSchedulersAbs rxSchedulers,
        ErrorMessageResolver errorMessageResolver,
        IResourceResolver resourceResolver,
        AuthorizationManager authorizationManager,
        SmartLockManager smartLockManager) {
    // A null return from the module method becomes a NullPointerException carrying the message
    // below, instead of a null presenter reaching the caller.
    AuthorizationStepTwoPresenter result =
        Preconditions.checkNotNull(AuthorizationModule.provideAuthorizationStepTwoPresenter(
        	loginInteractor,
            rxSchedulers,
            errorMessageResolver,
            resourceResolver,
            authorizationManager,
            smartLockManager), "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

}

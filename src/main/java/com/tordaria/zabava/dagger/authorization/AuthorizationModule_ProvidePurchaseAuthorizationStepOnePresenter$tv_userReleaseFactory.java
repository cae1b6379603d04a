/*
 * Supplies the authorization step-one presenter to dependency injection. It takes six dependencies
 * from providers and passes them to AuthorizationModule.provideAuthorizationStepOnePresenter.
 * create captures the providers once. Each get() then resolves every provider and routes the
 * instances through the static providePresenter, which rejects a null result.
 */
package com.tordaria.zabava.dagger.authorization;

import com.tordaria.zabava.interactors.auth.LoginInteractor;
import com.tordaria.zabava.smartlock.SmartLockManager;
import com.tordaria.zabava.ui.authorization.presenter.AuthorizationStepOnePresenter;
import com.tordaria.zabava.utils.AuthorizationManager;
import com.tordaria.zabava.utils.ErrorMessageResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.IResourceResolver;
import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class AuthorizationModule_ProvidePurchaseAuthorizationStepOnePresenter$tv_userReleaseFactory 
  implements Factory<AuthorizationStepOnePresenter> {
  /**
   * Providers are held instead of resolved instances, so each lookup is deferred until get() and
   * repeated on every call.
   */
  private final Provider<LoginInteractor> loginInteractor;
  private final Provider<RxSchedulersAbs> rxSchedulers;
  private final Provider<ErrorMessageResolver> errorMessageResolver;
  private final Provider<IResourceResolver> resourceResolver;
  private final Provider<AuthorizationManager> authorizationManager;
  private final Provider<SmartLockManager> smartLockManager;

  /**
   * Private, so instances come only from create; each argument lands in the field of the same
   * name, so callers must pass providers in this exact order.
   */
  private AuthorizationModule_ProvidePurchaseAuthorizationStepOnePresenter$tv_userReleaseFactory(Provider<LoginInteractor> loginInteractor, Provider<RxSchedulersAbs> rxSchedulers, Provider<ErrorMessageResolver> errorMessageResolver, Provider<IResourceResolver> resourceResolver, Provider<AuthorizationManager> authorizationManager, Provider<SmartLockManager> smartLockManager) {
      this.loginInteractor = loginInteractor;
      this.rxSchedulers = rxSchedulers;
      this.errorMessageResolver = errorMessageResolver;
      this.resourceResolver = resourceResolver;
      this.authorizationManager = authorizationManager;
      this.smartLockManager = smartLockManager;
  }

  public static AuthorizationModule_ProvidePurchaseAuthorizationStepOnePresenter$tv_userReleaseFactory create(Provider<LoginInteractor> loginInteractor, Provider<RxSchedulersAbs> rxSchedulers, Provider<ErrorMessageResolver> errorMessageResolver, Provider<IResourceResolver> resourceResolver, Provider<AuthorizationManager> authorizationManager, Provider<SmartLockManager> smartLockManager) {
      return new AuthorizationModule_ProvidePurchaseAuthorizationStepOnePresenter$tv_userReleaseFactory(loginInteractor, rxSchedulers, errorMessageResolver, resourceResolver, authorizationManager, smartLockManager);
  }

  /**
   * Java evaluates arguments left to right, so the login interactor is requested first and the
   * smart lock manager last; if any provider throws, the later ones are never asked and no
   * presenter is built.
   */
  @Override
  public AuthorizationStepOnePresenter get() {  
    AuthorizationStepOnePresenter result =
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
   * Static, so code that already holds concrete instances can build the presenter without
   * providers; the arguments reach the module method in the same order.
   */
  public static AuthorizationStepOnePresenter providePresenter(
        LoginInteractor loginInteractor,
        RxSchedulersAbs rxSchedulers,
        ErrorMessageResolver errorMessageResolver,
        IResourceResolver resourceResolver,
        AuthorizationManager authorizationManager,
        SmartLockManager smartLockManager) {
    // checkNotNull throws a NullPointerException with this message when the module method returns
    // null, so callers of get() never receive null.
    AuthorizationStepOnePresenter result =
        Preconditions.checkNotNull(AuthorizationModule.provideAuthorizationStepOnePresenter(
    		loginInteractor,
            rxSchedulers,
            errorMessageResolver,
            resourceResolver,
            authorizationManager,
            smartLockManager), "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

}

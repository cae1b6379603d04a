/*
 * Supplies an AccountSettingsChangePresenterFactory, which is itself a factory rather than a
 * presenter, built from five dependencies. create stores one provider per dependency. get()
 * resolves them in order and passes them to the static providePresenterFactory. That method
 * delegates to ChangeAccountSettingsModule.provideAccountSettingsChangePresenterFactory and throws
 * if the module returns null.
 */
package com.tordaria.zabava.dagger.changeaccountsettings;

import com.tordaria.zabava.interactors.auth.LoginInteractor;
import com.tordaria.zabava.interactors.settings.ProfileSettingsInteractor;
import com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenterFactory;
import com.tordaria.zabava.utils.ErrorMessageResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.IResourceResolver;
import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class ChangeAccountSettingsModule_ProvideChangAccountSettingsPresenterFactoryFactory
    implements Factory<AccountSettingsChangePresenterFactory> {
  private final Provider<IResourceResolver> resourceResolver;
  private final Provider<ProfileSettingsInteractor> profileSettingsInteractor;
  private final Provider<LoginInteractor> loginInteractor;
  private final Provider<RxSchedulersAbs> rxSchedulers;
  private final Provider<ErrorMessageResolver> errorMessageResolver;

  /**
   * Private so that create is the only constructor path; each provider is copied into the matching
   * field by position, resource resolver first and error message resolver last.
   */
  private ChangeAccountSettingsModule_ProvideChangAccountSettingsPresenterFactoryFactory(Provider<IResourceResolver> resourceResolver, Provider<ProfileSettingsInteractor> profileSettingsInteractor, Provider<LoginInteractor> loginInteractor, Provider<RxSchedulersAbs> rxSchedulers, Provider<ErrorMessageResolver> errorMessageResolver) {
      this.resourceResolver = resourceResolver;
      this.profileSettingsInteractor = profileSettingsInteractor;
      this.loginInteractor = loginInteractor;
      this.rxSchedulers = rxSchedulers;
      this.errorMessageResolver = errorMessageResolver;
  }

  public static ChangeAccountSettingsModule_ProvideChangAccountSettingsPresenterFactoryFactory create(Provider<IResourceResolver> resourceResolver, Provider<ProfileSettingsInteractor> profileSettingsInteractor, Provider<LoginInteractor> loginInteractor, Provider<RxSchedulersAbs> rxSchedulers, Provider<ErrorMessageResolver> errorMessageResolver) {
      return new ChangeAccountSettingsModule_ProvideChangAccountSettingsPresenterFactoryFactory(resourceResolver, profileSettingsInteractor, loginInteractor, rxSchedulers, errorMessageResolver);
  }

  /**
   * All five providers are asked for an instance on every call, in the order listed, so repeated
   * calls build a new presenter factory from whatever the providers currently return.
   */
  @Override
  public AccountSettingsChangePresenterFactory get() {
    AccountSettingsChangePresenterFactory result =
        providePresenterFactory(
            resourceResolver.get(),
            profileSettingsInteractor.get(),
            loginInteractor.get(),
            rxSchedulers.get(),
            errorMessageResolver.get());
    return result;
  }

  /**
   * Static helper for callers that already hold the five instances; it keeps the same parameter
   * order as the module method it forwards to.
   */
  public static AccountSettingsChangePresenterFactory providePresenterFactory(
        IResourceResolver resourceResolver,
        ProfileSettingsInteractor profileSettingsInteractor,
        LoginInteractor loginInteractor,
        RxSchedulersAbs rxSchedulers,
        ErrorMessageResolver errorMessageResolver) {
	  // checkNotNull raises a NullPointerException with the message below if the module returns
	  // null, so get() and this method never return null.
	  AccountSettingsChangePresenterFactory result =
        Preconditions.checkNotNull(ChangeAccountSettingsModule.provideAccountSettingsChangePresenterFactory(
    		  resourceResolver,
        	  profileSettingsInteractor,
        	  loginInteractor,
        	  rxSchedulers,
        	  errorMessageResolver), "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}

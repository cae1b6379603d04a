/*
 * Supplies RemindersListPresenter instances to the dependency-injection container. create stores
 * four providers: a reminders interactor, Rx schedulers, a resource resolver and an error message
 * resolver. Each get resolves all four in that order and forwards them to
 * RemindersModule.createRemindersListPresenter through the static createPresenter. That static
 * method also serves callers that already hold the four objects. The module's result is
 * null-checked, so a null return raises NullPointerException instead of reaching the caller.
 */
package com.tordaria.zabava.dagger.reminders;

import com.tordaria.zabava.interactors.reminders.RemindersInteractor;
import com.tordaria.zabava.ui.reminders.presenter.RemindersListPresenter;
import com.tordaria.zabava.utils.ErrorMessageResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.IResourceResolver;
import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class RemindersModule_ProvideRemindersListPresenterFactory implements Factory<RemindersListPresenter> {
  /**
   * The four providers are assigned once and never replaced. Nothing checks them for null until
   * get calls them.
   */
  private final Provider<RemindersInteractor> remindersInteractor;

  private final Provider<RxSchedulersAbs> rxSchedulers;

  private final Provider<IResourceResolver> resolver;

  private final Provider<ErrorMessageResolver> errorMessageResolver;

  private RemindersModule_ProvideRemindersListPresenterFactory(Provider<RemindersInteractor> remindersInteractor, Provider<RxSchedulersAbs> rxSchedulers, Provider<IResourceResolver> resolver, Provider<ErrorMessageResolver> errorMessageResolver) {
      this.remindersInteractor = remindersInteractor;
      this.rxSchedulers = rxSchedulers;
      this.resolver = resolver;
      this.errorMessageResolver = errorMessageResolver;
  }

  /**
   * The constructor is private, so this is the only way to build the factory. The providers are
   * stored in the same order as the parameters, and none is invoked until get runs.
   */
  public static RemindersModule_ProvideRemindersListPresenterFactory create(Provider<RemindersInteractor> remindersInteractor, Provider<RxSchedulersAbs> rxSchedulers, Provider<IResourceResolver> resolver, Provider<ErrorMessageResolver> errorMessageResolver) {
      return new RemindersModule_ProvideRemindersListPresenterFactory(remindersInteractor, rxSchedulers, resolver, errorMessageResolver);
  }



  /**
   * This is a pure delegation to the module method, plus a non-null guard. If
   * RemindersModule.createRemindersListPresenter returns null, checkNotNull throws
   * NullPointerException with the message below.
   */
  public static RemindersListPresenter createPresenter(RemindersInteractor remindersInteractor,
      RxSchedulersAbs rxSchedulers,
      IResourceResolver resolver,
      ErrorMessageResolver errorMessageResolver) {
    return Preconditions.checkNotNull(RemindersModule.createRemindersListPresenter(remindersInteractor, rxSchedulers, resolver, errorMessageResolver),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final RemindersListPresenter get() {
  Provider<RemindersInteractor> remindersInteractorProvider = this.remindersInteractor;
  Provider<RxSchedulersAbs> rxSchedulersProvider = this.rxSchedulers;
  Provider<IResourceResolver> resolverProvider = this.resolver;
  Provider<ErrorMessageResolver> errorMessageResolverProvider = this.errorMessageResolver;
  // The arguments are resolved left to right, from the reminders interactor to the error message
  // resolver. If any provider throws, the later providers are not queried and no presenter is
  // built. The factory keeps no instance between calls.
  return 
  createPresenter(remindersInteractorProvider.get(), rxSchedulersProvider.get(), resolverProvider.get(), errorMessageResolverProvider.get());
  }

}

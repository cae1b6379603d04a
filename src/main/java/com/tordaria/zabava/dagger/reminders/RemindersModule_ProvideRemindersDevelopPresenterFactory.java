/*
 * Supplies ReminderDevelopPresenter instances to the dependency-injection container. create wraps
 * four providers in a factory. On each get, that factory resolves a TV interactor, a reminders
 * interactor, Rx schedulers and a resource resolver, then hands them to
 * RemindersModule.createReminderDevelopPresenter. The static createPresenter does the same
 * delegation for callers that already hold concrete objects. In both paths, a null from the module
 * method ends in a NullPointerException rather than a null presenter.
 */
package com.tordaria.zabava.dagger.reminders;

import com.tordaria.zabava.interactors.reminders.RemindersInteractor;
import com.tordaria.zabava.interactors.tv.TvInteractor;
import com.tordaria.zabava.ui.developer.reminders.ReminderDevelopPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.IResourceResolver;
import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class RemindersModule_ProvideRemindersDevelopPresenterFactory implements Factory<ReminderDevelopPresenter> {
  /**
   * These providers are final and fixed by the constructor. They are dereferenced only inside get,
   * so a null one passed to create surfaces there, not at construction.
   */
  private final Provider<TvInteractor> tvInteractor;

  private final Provider<RemindersInteractor> remindersInteractor;

  private final Provider<RxSchedulersAbs> rxSchedulers;

  private final Provider<IResourceResolver> resolver;

  private RemindersModule_ProvideRemindersDevelopPresenterFactory(Provider<TvInteractor> tvInteractor, Provider<RemindersInteractor> remindersInteractor, Provider<RxSchedulersAbs> rxSchedulers, Provider<IResourceResolver> resolver) {
      this.tvInteractor = tvInteractor;
      this.remindersInteractor = remindersInteractor;
      this.rxSchedulers = rxSchedulers;
      this.resolver = resolver;
  }

  /**
   * This is the sole public way to build the factory, because the constructor is private. Argument
   * order must match the field order: TV interactor, reminders interactor, schedulers, resolver.
   */
  public static RemindersModule_ProvideRemindersDevelopPresenterFactory create(Provider<TvInteractor> tvInteractor, Provider<RemindersInteractor> remindersInteractor, Provider<RxSchedulersAbs> rxSchedulers, Provider<IResourceResolver> resolver) {
      return new RemindersModule_ProvideRemindersDevelopPresenterFactory(tvInteractor, remindersInteractor, rxSchedulers, resolver);
  }



  /**
   * The container calls this through get, and it can also be called directly. The module's result
   * is passed through checkNotNull, which throws NullPointerException with the given message on
   * null.
   */
  public static ReminderDevelopPresenter createPresenter(TvInteractor tvInteractor,
      RemindersInteractor remindersInteractor,
      RxSchedulersAbs rxSchedulers,
      IResourceResolver resolver) {
    return Preconditions.checkNotNull(RemindersModule.createReminderDevelopPresenter(tvInteractor, remindersInteractor, rxSchedulers, resolver),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final ReminderDevelopPresenter get() {
  Provider<TvInteractor> tvInteractorProvider = this.tvInteractor;
  Provider<RemindersInteractor> remindersInteractorProvider = this.remindersInteractor;
  Provider<RxSchedulersAbs> rxSchedulersProvider = this.rxSchedulers;
  Provider<IResourceResolver> resolverProvider = this.resolver;
  // The providers are queried in argument order, TV interactor first. No result is cached in the
  // factory, so each get call queries all four providers and calls the module method again.
  return 
  createPresenter(tvInteractorProvider.get(), remindersInteractorProvider.get(), rxSchedulersProvider.get(), resolverProvider.get());
  }

}

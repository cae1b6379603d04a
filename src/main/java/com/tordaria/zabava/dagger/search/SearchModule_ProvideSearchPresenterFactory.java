/*
 * Supplies SearchPresenter instances to the dependency-injection container. create captures three
 * providers: a search interactor, Rx schedulers and an error message resolver. Each get resolves
 * them in that order and calls SearchModule.createSearchPresenter through the static
 * createPresenter. That static method also serves callers holding concrete dependencies. A null
 * from the module method causes NullPointerException, so get never returns null.
 */
package com.tordaria.zabava.dagger.search;

import com.tordaria.zabava.interactors.search.SearchInteractor;
import com.tordaria.zabava.ui.search.presenter.SearchPresenter;
import com.tordaria.zabava.utils.ErrorMessageResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class SearchModule_ProvideSearchPresenterFactory implements Factory<SearchPresenter> {
  /**
   * The providers are set once by the private constructor. They are not null-checked, so a missing
   * one fails on its first use in get.
   */
  private final Provider<SearchInteractor> searchInteractor;

  private final Provider<RxSchedulersAbs> rxSchedulers;

  private final Provider<ErrorMessageResolver> errorMessageResolver;

  private SearchModule_ProvideSearchPresenterFactory(Provider<SearchInteractor> searchInteractor, Provider<RxSchedulersAbs> rxSchedulers, Provider<ErrorMessageResolver> errorMessageResolver) {
      this.searchInteractor = searchInteractor;
      this.rxSchedulers = rxSchedulers;
      this.errorMessageResolver = errorMessageResolver;
  }

  public static SearchModule_ProvideSearchPresenterFactory create(Provider<SearchInteractor> searchInteractor, Provider<RxSchedulersAbs> rxSchedulers, Provider<ErrorMessageResolver> errorMessageResolver) {
      return new SearchModule_ProvideSearchPresenterFactory(searchInteractor, rxSchedulers, errorMessageResolver);
  }



  /**
   * The method delegates straight to the module. checkNotNull throws NullPointerException with the
   * message below if the module returns null.
   */
  public static SearchPresenter createPresenter(SearchInteractor searchInteractor,
      RxSchedulersAbs rxSchedulers,
      ErrorMessageResolver errorMessageResolver) {
    return Preconditions.checkNotNull(SearchModule.createSearchPresenter(searchInteractor, rxSchedulers, errorMessageResolver),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final SearchPresenter get() {
  Provider<SearchInteractor> searchInteractorProvider = this.searchInteractor;
  Provider<RxSchedulersAbs> rxSchedulersProvider = this.rxSchedulers;
  Provider<ErrorMessageResolver> errorMessageResolverProvider = this.errorMessageResolver;
  // The search interactor is resolved first and the error message resolver last. No presenter is
  // kept in the factory, so repeated get calls rerun the whole chain.
  return 
  createPresenter(searchInteractorProvider.get(), rxSchedulersProvider.get(), errorMessageResolverProvider.get());
  }

}

/*
 * Yields a MyCollectionPresenter by resolving six providers: the collection, billing and favorites
 * interactors, schedulers, a resource resolver and an error message resolver. get() reads the
 * providers stored by the constructor and passes their values to create(), which calls
 * MyCollectionModule.provideMyCollectionPresenter and rejects a null result. No presenter is
 * cached, so each get() call does the whole resolution again.
 */
package com.tordaria.zabava.dagger.mycollection;

import com.tordaria.zabava.interactors.billing.BillingInteractor;
import com.tordaria.zabava.interactors.favorites.FavoritesInteractor;
import com.tordaria.zabava.interactors.mycollection.MyCollectionInteractor;
import com.tordaria.zabava.ui.mycollection.presenter.MyCollectionPresenter;
import com.tordaria.zabava.utils.ErrorMessageResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.IResourceResolver;
import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class MyCollectionModule_ProvideMyCollectionPresenterFactory implements Factory<MyCollectionPresenter> {
    private Provider<BillingInteractor> billingInteractorProvider;
    private Provider<ErrorMessageResolver> errorMessageResolverProvider;
    private Provider<FavoritesInteractor> favoritesInteractorProvider;
    private Provider<MyCollectionInteractor> myCollectionInteractorProvider;
    private Provider<IResourceResolver> resourceResolverProvider;
    private Provider<RxSchedulersAbs> rxSchedulersAbsProvider;

    /**
     * The favorites interactor is the last constructor parameter and also the last argument to
     * create(); the constructor order, not the alphabetical field order, is what get() follows.
     */
    public MyCollectionModule_ProvideMyCollectionPresenterFactory(Provider<MyCollectionInteractor> myCollectionInteractorProvider, Provider<BillingInteractor> billingInteractorProvider, Provider<RxSchedulersAbs> rxSchedulersAbsProvider, Provider<IResourceResolver> resourceResolverProvider, Provider<ErrorMessageResolver> errorMessageResolverProvider, Provider<FavoritesInteractor> favoritesInteractorProvider) {
        this.myCollectionInteractorProvider = myCollectionInteractorProvider;
        this.billingInteractorProvider = billingInteractorProvider;
        this.rxSchedulersAbsProvider = rxSchedulersAbsProvider;
        this.resourceResolverProvider = resourceResolverProvider;
        this.errorMessageResolverProvider = errorMessageResolverProvider;
        this.favoritesInteractorProvider = favoritesInteractorProvider;
    }

    @Override // javax.inject.Provider
    public final MyCollectionPresenter get() {
        // Locals hold the providers, and their get() calls run left to right in the argument list,
        // so the collection interactor is resolved first and the favorites interactor last; an
        // exception from any one of them aborts the build.
        Provider<MyCollectionInteractor> provider = this.myCollectionInteractorProvider;
        Provider<BillingInteractor> provider2 = this.billingInteractorProvider;
        Provider<RxSchedulersAbs> provider3 = this.rxSchedulersAbsProvider;
        Provider<IResourceResolver> provider4 = this.resourceResolverProvider;
        Provider<ErrorMessageResolver> provider5 = this.errorMessageResolverProvider;
        Provider<FavoritesInteractor> provider6 = this.favoritesInteractorProvider;
        return create(provider.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get(), provider6.get());
    }

    /**
     * Usable directly when the six dependencies are already at hand; the module method receives
     * them in exactly this order, and a null return becomes a NullPointerException with the
     * message below.
     */
    public static MyCollectionPresenter create(MyCollectionInteractor myCollectionInteractor, BillingInteractor billingInteractor, RxSchedulersAbs rxSchedulersAbs, IResourceResolver iResourceResolver, ErrorMessageResolver errorMessageResolver, FavoritesInteractor favoritesInteractor) {
        MyCollectionPresenter provideMyCollectionPresenter = MyCollectionModule.provideMyCollectionPresenter(myCollectionInteractor, billingInteractor, rxSchedulersAbs, iResourceResolver, errorMessageResolver, favoritesInteractor);
        Preconditions.checkNotNull(provideMyCollectionPresenter, "Cannot return null from a non-@Nullable @Provides method");
        return provideMyCollectionPresenter;
    }
}

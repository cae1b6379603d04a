/*
 * Builds a MediaViewPresenter from four collaborators. The constructor stores one provider per
 * dependency, get() resolves each of them, and create() passes the results to
 * MediaViewModule.provideMediaViewPresenter and rejects a null result. Nothing is cached here, so
 * each get() call resolves all four providers and calls the module method anew.
 */
package com.tordaria.zabava.dagger.mediaview;

import com.tordaria.zabava.interactors.billing.BillingInteractor;
import com.tordaria.zabava.interactors.menu.MenuLoadInteractor;
import com.tordaria.zabava.ui.mediaview.presenter.MediaViewPresenter;
import com.tordaria.zabava.utils.ErrorMessageResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class MediaViewModule_ProvideMediaViewPresenter$tv_userReleaseFactory implements Factory<MediaViewPresenter> {
    private Provider<BillingInteractor> billingInteractorProvider;
    private Provider<ErrorMessageResolver> errorMessageResolverProvider;
    private Provider<MenuLoadInteractor> menuLoadInteractorProvider;
    private Provider<RxSchedulersAbs> rxSchedulersAbsProvider;

    /**
     * The constructor takes its providers in a different order from the field declarations; only
     * the argument order that get() passes to create() has to line up with the module method's
     * parameters.
     */
    public MediaViewModule_ProvideMediaViewPresenter$tv_userReleaseFactory(Provider<MenuLoadInteractor> menuLoadInteractorProvider, Provider<BillingInteractor> billingInteractorProvider, Provider<RxSchedulersAbs> rxSchedulersAbsProvider, Provider<ErrorMessageResolver> errorMessageResolverProvider) {
        this.menuLoadInteractorProvider = menuLoadInteractorProvider;
        this.billingInteractorProvider = billingInteractorProvider;
        this.rxSchedulersAbsProvider = rxSchedulersAbsProvider;
        this.errorMessageResolverProvider = errorMessageResolverProvider;
    }

    @Override // javax.inject.Provider
    public final MediaViewPresenter get() {
        // Copies the providers to locals, then queries them left to right in the argument list, so
        // the menu interactor is resolved first and the error resolver last; if any provider
        // throws, the module method is never reached.
        Provider<MenuLoadInteractor> provider = this.menuLoadInteractorProvider;
        Provider<BillingInteractor> provider2 = this.billingInteractorProvider;
        Provider<RxSchedulersAbs> provider3 = this.rxSchedulersAbsProvider;
        Provider<ErrorMessageResolver> provider4 = this.errorMessageResolverProvider;
        return create(provider.get(), provider2.get(), provider3.get(), provider4.get());
    }

    /**
     * A null from the module method makes checkNotNull throw a NullPointerException with the
     * message below, so no caller of get() or create() ever receives a null presenter.
     */
    public static MediaViewPresenter create(MenuLoadInteractor menuLoadInteractor, BillingInteractor billingInteractor, RxSchedulersAbs rxSchedulersAbs, ErrorMessageResolver errorMessageResolver) {
        MediaViewPresenter provideMediaViewPresenter = MediaViewModule.provideMediaViewPresenter(menuLoadInteractor, billingInteractor, rxSchedulersAbs, errorMessageResolver);
        Preconditions.checkNotNull(provideMediaViewPresenter, "Cannot return null from a non-@Nullable @Provides method");
        return provideMediaViewPresenter;
    }
}

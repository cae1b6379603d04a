/*
 * Assembles a MultiScreenPresenter from eight dependencies: interactors for multi-screen, media
 * positions, login and profile, plus a resource resolver, schedulers, an error message resolver
 * and a SmartLockManager. The constructor stores one provider for each, get() resolves all eight
 * in the order create() expects, and create() forwards them to
 * MultiScreenModule.provideMultiScreenPresenter. Any null result is rejected with a
 * NullPointerException. The factory keeps no state besides the providers, so repeated get() calls
 * repeat the full resolution and the module call.
 */
package com.tordaria.zabava.dagger.multiscreen;

import com.tordaria.zabava.interactors.auth.LoginInteractor;
import com.tordaria.zabava.interactors.mediapositions.MediaPositionInteractor;
import com.tordaria.zabava.interactors.multiscreen.MultiScreenInteractor;
import com.tordaria.zabava.interactors.profile.ProfileInteractor;
import com.tordaria.zabava.smartlock.SmartLockManager;
import com.tordaria.zabava.ui.multiscreen.presenter.MultiScreenPresenter;
import com.tordaria.zabava.utils.ErrorMessageResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.IResourceResolver;
import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class MultiScreenModule_ProvideMultiScreenPresenterFactory implements Factory<MultiScreenPresenter> {
    private Provider<ErrorMessageResolver> errorMessageResolverProvider;
    private Provider<LoginInteractor> loginInteractorProvider;
    private Provider<MediaPositionInteractor> mediaPositionInteractorProvider;
    private Provider<MultiScreenInteractor> multiScreenInteractorProvider;
    private Provider<ProfileInteractor> profileInteractorProvider;
    /**
     * Despite its name ending in Provider, this field yields an IResourceResolver; the name comes
     * from the dependency role, not from the element type.
     */
    private Provider<IResourceResolver> resourceResolverProvider;
    private Provider<RxSchedulersAbs> rxSchedulersAbsProvider;
    private Provider<SmartLockManager> smartLockManagerProvider;

    /**
     * Constructor order, starting with the multi-screen interactor and ending with the
     * SmartLockManager, is the same order get() later passes to create(); the fields are declared
     * alphabetically, so that ordering does not bear on the call.
     */
    public MultiScreenModule_ProvideMultiScreenPresenterFactory(Provider<MultiScreenInteractor> multiScreenInteractorProvider, Provider<MediaPositionInteractor> mediaPositionInteractorProvider, Provider<LoginInteractor> loginInteractorProvider, Provider<ProfileInteractor> profileInteractorProvider, Provider<IResourceResolver> resourceResolverProvider, Provider<RxSchedulersAbs> rxSchedulersAbsProvider, Provider<ErrorMessageResolver> errorMessageResolverProvider, Provider<SmartLockManager> smartLockManagerProvider) {
        this.multiScreenInteractorProvider = multiScreenInteractorProvider;
        this.mediaPositionInteractorProvider = mediaPositionInteractorProvider;
        this.loginInteractorProvider = loginInteractorProvider;
        this.profileInteractorProvider = profileInteractorProvider;
        this.resourceResolverProvider = resourceResolverProvider;
        this.rxSchedulersAbsProvider = rxSchedulersAbsProvider;
        this.errorMessageResolverProvider = errorMessageResolverProvider;
        this.smartLockManagerProvider = smartLockManagerProvider;
    }

    @Override // javax.inject.Provider
    public final MultiScreenPresenter get() {
        // The providers are captured in locals and then resolved left to right in the create()
        // call below, so a failure in an earlier provider, such as the multi-screen interactor,
        // prevents the later ones, such as the SmartLockManager, from being resolved at all.
        Provider<MultiScreenInteractor> provider = this.multiScreenInteractorProvider;
        Provider<MediaPositionInteractor> provider2 = this.mediaPositionInteractorProvider;
        Provider<LoginInteractor> provider3 = this.loginInteractorProvider;
        Provider<ProfileInteractor> provider4 = this.profileInteractorProvider;
        Provider<IResourceResolver> provider5 = this.resourceResolverProvider;
        Provider<RxSchedulersAbs> provider6 = this.rxSchedulersAbsProvider;
        Provider<ErrorMessageResolver> provider7 = this.errorMessageResolverProvider;
        Provider<SmartLockManager> provider8 = this.smartLockManagerProvider;
        return create(provider.get(), provider2.get(), provider3.get(), provider4.get(), provider5.get(), provider6.get(), provider7.get(), provider8.get());
    }

    /**
     * The eight parameters are forwarded in the same order to the module method, so adding or
     * reordering a dependency means changing the constructor, get(), this signature and the module
     * call together.
     */
    public static MultiScreenPresenter create(MultiScreenInteractor multiScreenInteractor, MediaPositionInteractor mediaPositionInteractor, LoginInteractor loginInteractor, ProfileInteractor profileInteractor, IResourceResolver iResourceResolver, RxSchedulersAbs rxSchedulersAbs, ErrorMessageResolver errorMessageResolver, SmartLockManager smartLockManager) {
        MultiScreenPresenter provideMultiScreenPresenter = MultiScreenModule.provideMultiScreenPresenter(multiScreenInteractor, mediaPositionInteractor, loginInteractor, profileInteractor, iResourceResolver, rxSchedulersAbs, errorMessageResolver, smartLockManager);
        // Stops a null presenter here with a NullPointerException carrying the message, rather
        // than letting it fail later inside the screen code that injects it.
        Preconditions.checkNotNull(provideMultiScreenPresenter, "Cannot return null from a non-@Nullable @Provides method");
        return provideMultiScreenPresenter;
    }
}

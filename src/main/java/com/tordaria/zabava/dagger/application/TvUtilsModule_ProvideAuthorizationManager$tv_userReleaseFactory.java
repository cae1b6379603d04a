/*
 * Assembles an AuthorizationManager from six dependencies, each held as a Provider and resolved
 * only when get() runs. create() takes the module plus the providers in a fixed order (media item,
 * TV, schedulers, profile, resource resolver, error message resolver), and the constructor stores
 * them under matching fields. get() resolves all six providers in that same order, passes the
 * values to TvUtilsModule.provideAuthorizationManager, and throws NullPointerException if it
 * returns null.
 */
package com.tordaria.zabava.dagger.application;

import com.tordaria.zabava.interactors.mediaitem.MediaItemInteractor;
import com.tordaria.zabava.interactors.profile.ProfileInteractor;
import com.tordaria.zabava.interactors.tv.TvInteractor;
import com.tordaria.zabava.utils.AuthorizationManager;
import com.tordaria.zabava.utils.ErrorMessageResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.IResourceResolver;
import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class TvUtilsModule_ProvideAuthorizationManager$tv_userReleaseFactory implements Factory<AuthorizationManager> {
    private final Provider<ErrorMessageResolver> errorMessageResolverProvider;
    private final Provider<MediaItemInteractor> mediaItemInteractorProvider;
    private final TvUtilsModule module;
    private final Provider<ProfileInteractor> profileInteractorProvider;
    private final Provider<IResourceResolver> resourceResolverProvider;
    private final Provider<RxSchedulersAbs> rxSchedulersProvider;
    private final Provider<TvInteractor> tvInteractorProvider;

    /**
     * Since every provider has a distinct type argument, passing them out of order fails to
     * compile rather than wiring the wrong dependency.
     */
    private TvUtilsModule_ProvideAuthorizationManager$tv_userReleaseFactory(TvUtilsModule module, Provider<MediaItemInteractor> mediaItemInteractorProvider, Provider<TvInteractor> tvInteractorProvider, Provider<RxSchedulersAbs> rxSchedulersProvider, Provider<ProfileInteractor> profileInteractorProvider, Provider<IResourceResolver> resourceResolverProvider, Provider<ErrorMessageResolver> errorMessageResolverProvider) {
        this.module = module;
        this.mediaItemInteractorProvider = mediaItemInteractorProvider;
        this.tvInteractorProvider = tvInteractorProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
        this.profileInteractorProvider = profileInteractorProvider;
        this.resourceResolverProvider = resourceResolverProvider;
        this.errorMessageResolverProvider = errorMessageResolverProvider;
    }

    /**
     * Returns a new factory per call; factories share nothing except the providers passed in.
     */
    public static TvUtilsModule_ProvideAuthorizationManager$tv_userReleaseFactory create(TvUtilsModule module, Provider<MediaItemInteractor> mediaItemInteractorProvider, Provider<TvInteractor> tvInteractorProvider, Provider<RxSchedulersAbs> rxSchedulersProvider, Provider<ProfileInteractor> profileInteractorProvider, Provider<IResourceResolver> resourceResolverProvider, Provider<ErrorMessageResolver> errorMessageResolverProvider) {
        TvUtilsModule_ProvideAuthorizationManager$tv_userReleaseFactory factory = new TvUtilsModule_ProvideAuthorizationManager$tv_userReleaseFactory(module, mediaItemInteractorProvider, tvInteractorProvider, rxSchedulersProvider, profileInteractorProvider, resourceResolverProvider, errorMessageResolverProvider);
        return factory;
    }

    @Override
    public final AuthorizationManager get() {
        // Java evaluates arguments left to right, so the media item provider is called first; an
        // exception from any provider aborts the call before provideAuthorizationManager runs.
        return (AuthorizationManager) Preconditions.checkNotNull(TvUtilsModule.provideAuthorizationManager(this.mediaItemInteractorProvider.get(), this.tvInteractorProvider.get(), this.rxSchedulersProvider.get(), this.profileInteractorProvider.get(), this.resourceResolverProvider.get(), this.errorMessageResolverProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}

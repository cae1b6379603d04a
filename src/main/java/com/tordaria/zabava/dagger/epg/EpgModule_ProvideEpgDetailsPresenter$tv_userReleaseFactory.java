/*
 * Supplies EpgDetailsPresenter objects to Dagger. create keeps six providers: the favorites,
 * reminders and TV interactors, plus schedulers and two resolvers. get resolves them and calls
 * provideEpgDetailsPresenter, which forwards them to EpgModule.provideEpgDetailsPresenter and
 * turns a null result into an exception. The factory keeps no result, so each get repeats the six
 * lookups and the module call.
 */
package com.tordaria.zabava.dagger.epg;

import com.tordaria.zabava.interactors.favorites.FavoritesInteractor;
import com.tordaria.zabava.interactors.reminders.RemindersInteractor;
import com.tordaria.zabava.interactors.tv.TvInteractor;
import com.tordaria.zabava.ui.epg.details.presenter.EpgDetailsPresenter;
import com.tordaria.zabava.utils.ErrorMessageResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.IResourceResolver;
import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class EpgModule_ProvideEpgDetailsPresenter$tv_userReleaseFactory
        implements Factory<EpgDetailsPresenter> {

    private final Provider<FavoritesInteractor> favoritesInteractorProvider;
    private final Provider<RemindersInteractor> remindersInteractorProvider;
    private final Provider<TvInteractor> tvInteractorProvider;
    private final Provider<RxSchedulersAbs> rxSchedulersProvider;
    private final Provider<IResourceResolver> resourceResolverProvider;
    private final Provider<ErrorMessageResolver> errorMessageResolverProvider;


    /**
     * Private, so instances come from create. Storing providers instead of values means no
     * interactor is requested until get.
     */
    private EpgModule_ProvideEpgDetailsPresenter$tv_userReleaseFactory(Provider<FavoritesInteractor> favoritesInteractorProvider, Provider<RemindersInteractor> remindersInteractorProvider, Provider<TvInteractor> tvInteractorProvider, Provider<RxSchedulersAbs> rxSchedulersProvider, Provider<IResourceResolver> resourceResolverProvider, Provider<ErrorMessageResolver> errorMessageResolverProvider) {

        this.favoritesInteractorProvider = favoritesInteractorProvider;

        this.remindersInteractorProvider = remindersInteractorProvider;

        this.tvInteractorProvider = tvInteractorProvider;

        this.rxSchedulersProvider = rxSchedulersProvider;

        this.resourceResolverProvider = resourceResolverProvider;

        this.errorMessageResolverProvider = errorMessageResolverProvider;

    }


    /**
     * Static creation point. The six providers must be given in the order the constructor stores
     * them, favorites first and error resolver last.
     */
    public static EpgModule_ProvideEpgDetailsPresenter$tv_userReleaseFactory create(Provider<FavoritesInteractor> favoritesInteractorProvider, Provider<RemindersInteractor> remindersInteractorProvider, Provider<TvInteractor> tvInteractorProvider, Provider<RxSchedulersAbs> rxSchedulersProvider, Provider<IResourceResolver> resourceResolverProvider, Provider<ErrorMessageResolver> errorMessageResolverProvider) {

        return new EpgModule_ProvideEpgDetailsPresenter$tv_userReleaseFactory(favoritesInteractorProvider, remindersInteractorProvider, tvInteractorProvider, rxSchedulersProvider, resourceResolverProvider, errorMessageResolverProvider);

    }

    /**
     * Usable without providers by a caller that already has the six dependencies. It applies the
     * same null check as get.
     */
    public static EpgDetailsPresenter provideEpgDetailsPresenter(
            FavoritesInteractor favoritesInteractor, RemindersInteractor remindersInteractor,
            TvInteractor tvInteractor,
            RxSchedulersAbs rxSchedulersAbs,
            IResourceResolver resourceResolver,
            ErrorMessageResolver errorMessageResolver) {
        EpgDetailsPresenter presenter = EpgModule.provideEpgDetailsPresenter(favoritesInteractor,
                remindersInteractor, tvInteractor, rxSchedulersAbs, resourceResolver,
                errorMessageResolver);
        // checkNotNull throws a NullPointerException with this message if the module returned
        // null. The message is split across two string literals that join into one.
        return Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides " +
                "method");
    }

    @Override
    public final EpgDetailsPresenter get() {
        // Providers are resolved left to right in parameter order, six per call, so three calls
        // make eighteen lookups.
        return provideEpgDetailsPresenter(this.favoritesInteractorProvider.get(),
                this.remindersInteractorProvider.get(),
                this.tvInteractorProvider.get(),
                this.rxSchedulersProvider.get(),
                this.resourceResolverProvider.get(),
                this.errorMessageResolverProvider.get());
    }
}

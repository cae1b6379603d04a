/*
 * Supplies a TvChannelPresenter by gathering eleven dependencies from providers and passing them
 * to TvModule.createTvChannelPresenter. These include the TV, favorites, reminders,
 * media-position, content-availability, profile and age-limit interactors, plus schedulers, an
 * error resolver, a PinCodeHelper and CorePreferences. The static create method is the only way to
 * build the factory and just stores the providers. Each get() reads every provider in a fixed
 * order and routes the values through the static provide method, which rejects a null result.
 * Nothing is cached here, so each call reaches all eleven providers again.
 */
package com.tordaria.zabava.dagger.tv;

import com.tordaria.zabava.interactors.content.IContentAvailabilityInteractor;
import com.tordaria.zabava.interactors.favorites.FavoritesInteractor;
import com.tordaria.zabava.interactors.mediapositions.MediaPositionInteractor;
import com.tordaria.zabava.interactors.profile.AgeLimitsInteractor;
import com.tordaria.zabava.interactors.profile.ProfileInteractor;
import com.tordaria.zabava.interactors.reminders.RemindersInteractor;
import com.tordaria.zabava.interactors.tv.TvInteractor;
import com.tordaria.zabava.ui.tvcard.presenter.TvChannelPresenter;
import com.tordaria.zabava.utils.CorePreferences;
import com.tordaria.zabava.utils.ErrorMessageResolver;
import com.tordaria.zabava.utils.PinCodeHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class TvModule_ProvideTvPlayerPresenterFactory implements Factory<TvChannelPresenter> {
    /**
     * Each of the eleven provider fields is set once in the constructor and read only in get().
     */
    private final Provider<TvInteractor> tvInteractorProvider;

    private final Provider<FavoritesInteractor> favoritesInteractorProvider;

    private final Provider<RemindersInteractor> remindersInteractorProvider;

    private final Provider<RxSchedulersAbs> rxSchedulersProvider;

    private final Provider<ErrorMessageResolver> errorMessageResolverProvider;

    private final Provider<MediaPositionInteractor> mediaPositionInteractorProvider;

    private final Provider<IContentAvailabilityInteractor> contentAvailabilityInteractorProvider;

    private final Provider<PinCodeHelper> pinCodeHelperProvider;

    private final Provider<ProfileInteractor> profileInteractorProvider;

    private final Provider<AgeLimitsInteractor> ageLimitsInteractorProvider;

    private final Provider<CorePreferences> corePreferencesProvider;

    /**
     * Each of the eleven parameters has a distinct type, so swapping two positions here, in create
     * or in the module call fails to compile rather than wiring the wrong object.
     */
    private TvModule_ProvideTvPlayerPresenterFactory(Provider<TvInteractor> tvInteractorProvider, Provider<FavoritesInteractor> favoritesInteractorProvider, Provider<RemindersInteractor> remindersInteractorProvider, Provider<RxSchedulersAbs> rxSchedulersProvider, Provider<ErrorMessageResolver> errorMessageResolverProvider, Provider<MediaPositionInteractor> mediaPositionInteractorProvider, Provider<IContentAvailabilityInteractor> contentAvailabilityInteractorProvider, Provider<PinCodeHelper> pinCodeHelperProvider, Provider<ProfileInteractor> profileInteractorProvider, Provider<AgeLimitsInteractor> ageLimitsInteractorProvider, Provider<CorePreferences> corePreferencesProvider) {
        this.tvInteractorProvider = tvInteractorProvider;
        this.favoritesInteractorProvider = favoritesInteractorProvider;
        this.remindersInteractorProvider = remindersInteractorProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
        this.errorMessageResolverProvider = errorMessageResolverProvider;
        this.mediaPositionInteractorProvider = mediaPositionInteractorProvider;
        this.contentAvailabilityInteractorProvider = contentAvailabilityInteractorProvider;
        this.pinCodeHelperProvider = pinCodeHelperProvider;
        this.profileInteractorProvider = profileInteractorProvider;
        this.ageLimitsInteractorProvider = ageLimitsInteractorProvider;
        this.corePreferencesProvider = corePreferencesProvider;
    }

    /**
     * The constructor is private, so this is the only way to get an instance. It stores the
     * providers without calling any of them, so creating the factory does not build any
     * dependency.
     */
    public static TvModule_ProvideTvPlayerPresenterFactory create(Provider<TvInteractor> tvInteractorProvider, Provider<FavoritesInteractor> favoritesInteractorProvider, Provider<RemindersInteractor> remindersInteractorProvider, Provider<RxSchedulersAbs> rxSchedulersProvider, Provider<ErrorMessageResolver> errorMessageResolverProvider, Provider<MediaPositionInteractor> mediaPositionInteractorProvider, Provider<IContentAvailabilityInteractor> contentAvailabilityInteractorProvider, Provider<PinCodeHelper> pinCodeHelperProvider, Provider<ProfileInteractor> profileInteractorProvider, Provider<AgeLimitsInteractor> ageLimitsInteractorProvider, Provider<CorePreferences> corePreferencesProvider) {
        return new TvModule_ProvideTvPlayerPresenterFactory(tvInteractorProvider, favoritesInteractorProvider, remindersInteractorProvider, rxSchedulersProvider, errorMessageResolverProvider, mediaPositionInteractorProvider, contentAvailabilityInteractorProvider, pinCodeHelperProvider, profileInteractorProvider, ageLimitsInteractorProvider, corePreferencesProvider);
    }

    /**
     * Returns the TvChannelPresenter made by TvModule.createTvChannelPresenter, passing all eleven
     * arguments through in the same order. A null result throws NullPointerException with the
     * message below instead of being returned. Callers holding the dependencies can use this
     * without an instance.
     */
    public static TvChannelPresenter provideTvPlayerPresenter(TvInteractor tvInteractor, FavoritesInteractor favoritesInteractor, RemindersInteractor remindersInteractor, RxSchedulersAbs rxSchedulersAbs, ErrorMessageResolver errorMessageResolver, MediaPositionInteractor mediaPositionInteractor, IContentAvailabilityInteractor contentAvailabilityInteractor, PinCodeHelper pinCodeHelper, ProfileInteractor profileInteractor, AgeLimitsInteractor ageLimitsInteractor, CorePreferences corePreferences) {
        return Preconditions.checkNotNull(TvModule.createTvChannelPresenter(tvInteractor, favoritesInteractor, remindersInteractor, rxSchedulersAbs, errorMessageResolver, mediaPositionInteractor, contentAvailabilityInteractor, pinCodeHelper, profileInteractor, ageLimitsInteractor, corePreferences), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public TvChannelPresenter get() {
        // Every call fetches all eleven providers, tvInteractor first and corePreferences last,
        // before the module runs. If one provider throws, the providers after it are not read and
        // no presenter is built.
        return provideTvPlayerPresenter(tvInteractorProvider.get(), favoritesInteractorProvider.get(), remindersInteractorProvider.get(), rxSchedulersProvider.get(), errorMessageResolverProvider.get(), mediaPositionInteractorProvider.get(), contentAvailabilityInteractorProvider.get(), pinCodeHelperProvider.get(), profileInteractorProvider.get(), ageLimitsInteractorProvider.get(), corePreferencesProvider.get());
    }
}

/*
 * Supplies EpgPresenter objects to Dagger from ten dependencies. create stores a provider for
 * each, and get resolves all ten and passes them to provideEpgPresenter. That method forwards them
 * unchanged to EpgModule.provideEpgPresenter and throws rather than return null. Nothing is
 * cached, so every get repeats the ten lookups and the module call, and a provider that throws
 * makes the whole get fail before the module is reached.
 */
package com.tordaria.zabava.dagger.epg;

import com.tordaria.zabava.interactors.billing.BillingInteractor;
import com.tordaria.zabava.interactors.favorites.FavoritesInteractor;
import com.tordaria.zabava.interactors.mycollection.MyCollectionInteractor;
import com.tordaria.zabava.interactors.profile.AgeLimitsInteractor;
import com.tordaria.zabava.interactors.profile.ProfileInteractor;
import com.tordaria.zabava.interactors.reminders.RemindersInteractor;
import com.tordaria.zabava.interactors.tv.TvInteractor;
import com.tordaria.zabava.ui.epg.tvguide.presenter.EpgPresenter;
import com.tordaria.zabava.utils.ErrorMessageResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.IResourceResolver;
import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class EpgModule_ProvideEpgPresenter$tv_userReleaseFactory implements Factory<EpgPresenter> {
    /**
     * Fields keep the same order as the constructor, create, provideEpgPresenter and the module
     * call, from the TV interactor first to the age limits interactor last. Every dependency has a
     * distinct type, so a mismatched order in these calls fails to compile rather than passing the
     * wrong object.
     */
    private final Provider<TvInteractor> tvInteractorProvider;
    private final Provider<FavoritesInteractor> favoritesInteractorProvider;
    private final Provider<MyCollectionInteractor> myCollectionInteractorProvider;
    private final Provider<RemindersInteractor> remindersInteractorProvider;
    private final Provider<BillingInteractor> billingInteractorProvider;
    private final Provider<RxSchedulersAbs> rxSchedulersProvider;
    private final Provider<IResourceResolver> resourceResolverProvider;
    private final Provider<ErrorMessageResolver> errorMessageResolverProvider;
    private final Provider<ProfileInteractor> profileInteractorProvider;
    private final Provider<AgeLimitsInteractor> ageLimitsInteractorProvider;

    /**
     * Private, so instances come only from create. Each dependency stays behind its provider until
     * get.
     */
    private EpgModule_ProvideEpgPresenter$tv_userReleaseFactory(Provider<TvInteractor> tvInteractorProvider, Provider<FavoritesInteractor> favoritesInteractorProvider, Provider<MyCollectionInteractor> myCollectionInteractorProvider, Provider<RemindersInteractor> remindersInteractorProvider, Provider<BillingInteractor> billingInteractorProvider, Provider<RxSchedulersAbs> rxSchedulersProvider, Provider<IResourceResolver> resourceResolverProvider, Provider<ErrorMessageResolver> errorMessageResolverProvider, Provider<ProfileInteractor> profileInteractorProvider, Provider<AgeLimitsInteractor> ageLimitsInteractorProvider) {
        this.tvInteractorProvider = tvInteractorProvider;
        this.favoritesInteractorProvider = favoritesInteractorProvider;
        this.myCollectionInteractorProvider = myCollectionInteractorProvider;
        this.remindersInteractorProvider = remindersInteractorProvider;
        this.billingInteractorProvider = billingInteractorProvider;
        this.rxSchedulersProvider = rxSchedulersProvider;
        this.resourceResolverProvider = resourceResolverProvider;
        this.errorMessageResolverProvider = errorMessageResolverProvider;
        this.profileInteractorProvider = profileInteractorProvider;
        this.ageLimitsInteractorProvider = ageLimitsInteractorProvider;
    }

    /**
     * Static creation point that takes the ten providers in field order. It only stores them and
     * resolves none.
     */
    public static EpgModule_ProvideEpgPresenter$tv_userReleaseFactory create(Provider<TvInteractor> tvInteractorProvider, Provider<FavoritesInteractor> favoritesInteractorProvider, Provider<MyCollectionInteractor> myCollectionInteractorProvider, Provider<RemindersInteractor> remindersInteractorProvider, Provider<BillingInteractor> billingInteractorProvider, Provider<RxSchedulersAbs> rxSchedulersProvider, Provider<IResourceResolver> resourceResolverProvider, Provider<ErrorMessageResolver> errorMessageResolverProvider, Provider<ProfileInteractor> profileInteractorProvider, Provider<AgeLimitsInteractor> ageLimitsInteractorProvider) {
        return new EpgModule_ProvideEpgPresenter$tv_userReleaseFactory(tvInteractorProvider, favoritesInteractorProvider, myCollectionInteractorProvider, remindersInteractorProvider, billingInteractorProvider, rxSchedulersProvider, resourceResolverProvider, errorMessageResolverProvider, profileInteractorProvider, ageLimitsInteractorProvider);
    }

    /**
     * Public static path for callers that already hold all ten dependencies. It skips the
     * providers but keeps the same null check as get.
     */
    public static EpgPresenter provideEpgPresenter(TvInteractor tvInteractor,
                                                     FavoritesInteractor favoritesInteractor,
                                                     MyCollectionInteractor myCollectionInteractor,
                                                     RemindersInteractor remindersInteractor,
                                                     BillingInteractor billingInteractor,
                                                     RxSchedulersAbs rxSchedulers,
                                                     IResourceResolver resourceResolver,
                                                     ErrorMessageResolver errorMessageResolver,
                                                     ProfileInteractor profileInteractor,
                                                     AgeLimitsInteractor ageLimitsInteractor) {
        EpgPresenter presenter =  EpgModule.provideEpgPresenter(
                tvInteractor, favoritesInteractor, myCollectionInteractor,
                remindersInteractor, billingInteractor, rxSchedulers, resourceResolver,
                errorMessageResolver, profileInteractor, ageLimitsInteractor);
        // If the module method returns null, checkNotNull throws a NullPointerException with this
        // message, so a null EpgPresenter never reaches the caller.
        return Preconditions.checkNotNull(presenter, "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final EpgPresenter get() {
        // Arguments are evaluated left to right, so lookups run from the TV interactor to the age
        // limits interactor. One call makes ten lookups and two calls make twenty. A provider that
        // throws stops the later ones from being asked.
        return provideEpgPresenter(
                this.tvInteractorProvider.get(), this.favoritesInteractorProvider.get(),
                this.myCollectionInteractorProvider.get(), this.remindersInteractorProvider.get(),
                this.billingInteractorProvider.get(), this.rxSchedulersProvider.get(),
                this.resourceResolverProvider.get(), this.errorMessageResolverProvider.get(),
                this.profileInteractorProvider.get(), this.ageLimitsInteractorProvider.get());
    }
}

/*
 * Supplies PlayerErrorPresenter objects to Dagger from seven providers: a help interactor,
 * connection status, schedulers, resources, preferences, login and configuration. create stores
 * them, and get resolves all seven and calls providePlayerErrorPresenter. That method forwards
 * them to ErrorModule.createPlayerErrorPresenter and rejects a null result. No result is kept, so
 * each get repeats the seven lookups and the module call.
 */
package com.tordaria.zabava.dagger.error;

import com.tordaria.zabava.interactors.auth.LoginInteractor;
import com.tordaria.zabava.ui.error.player.presenter.PlayerErrorPresenter;
import com.tordaria.zabava.utils.ConnectionStatusObserver;
import com.tordaria.zabava.utils.CorePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.domain.interactors.diagnosticinfo.HelpInteractor;
import ru.rt.video.app.utils.IConfigProvider;
import ru.rt.video.app.utils.IResourceResolver;
import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class ErrorModule_ProvidePlayerErrorPresenter$tv_userReleaseFactory implements Factory<PlayerErrorPresenter> {

    private final Provider<HelpInteractor> helpInteractorProvider;
    private final Provider<ConnectionStatusObserver> connectionStatusObserverProvider;
    private final Provider<RxSchedulersAbs> rxSchedulersProvider;
    private final Provider<IResourceResolver> resourceResolverProvider;
    private final Provider<CorePreferences> corePreferencesProvider;
    private final Provider<LoginInteractor> loginInteractorProvider;
    /**
     * Holds a Provider whose value is itself an IConfigProvider. get unwraps only this outer
     * Provider, and the module receives the IConfigProvider object.
     */
    private final Provider<IConfigProvider> configProviderProvider;


    /**
     * Private, so instances come only from create. Storing providers defers every dependency until
     * get.
     */
    private ErrorModule_ProvidePlayerErrorPresenter$tv_userReleaseFactory(Provider<HelpInteractor> helpInteractorProvider, Provider<ConnectionStatusObserver> connectionStatusObserverProvider, Provider<RxSchedulersAbs> rxSchedulersProvider, Provider<IResourceResolver> resourceResolverProvider, Provider<CorePreferences> corePreferencesProvider, Provider<LoginInteractor> loginInteractorProvider, Provider<IConfigProvider> configProviderProvider) {

        this.helpInteractorProvider = helpInteractorProvider;

        this.connectionStatusObserverProvider = connectionStatusObserverProvider;

        this.rxSchedulersProvider = rxSchedulersProvider;

        this.resourceResolverProvider = resourceResolverProvider;

        this.corePreferencesProvider = corePreferencesProvider;

        this.loginInteractorProvider = loginInteractorProvider;

        this.configProviderProvider = configProviderProvider;

    }


    /**
     * Takes the seven providers in field order, help interactor first and config provider last,
     * and resolves none of them.
     */
    public static ErrorModule_ProvidePlayerErrorPresenter$tv_userReleaseFactory create(Provider<HelpInteractor> helpInteractorProvider, Provider<ConnectionStatusObserver> connectionStatusObserverProvider, Provider<RxSchedulersAbs> rxSchedulersProvider, Provider<IResourceResolver> resourceResolverProvider, Provider<CorePreferences> corePreferencesProvider, Provider<LoginInteractor> loginInteractorProvider, Provider<IConfigProvider> configProviderProvider) {

        return new ErrorModule_ProvidePlayerErrorPresenter$tv_userReleaseFactory(helpInteractorProvider, connectionStatusObserverProvider, rxSchedulersProvider, resourceResolverProvider, corePreferencesProvider, loginInteractorProvider, configProviderProvider);

    }

    /**
     * Static path for callers that already hold the seven dependencies. It passes them to the
     * module in the same order and applies the same null check as get.
     */
    public static PlayerErrorPresenter providePlayerErrorPresenter(HelpInteractor helpInteractor,
                                                                     ConnectionStatusObserver connectionStatusObserver,
                                                                     RxSchedulersAbs rxSchedulers,
                                                                     IResourceResolver resourceResolver,
                                                                     CorePreferences corePreferences,
                                                                     LoginInteractor loginInteractor,
                                                                     IConfigProvider configProvider) {
        // checkNotNull wraps the module call directly and throws a NullPointerException with the
        // message below if createPlayerErrorPresenter returns null.
        return Preconditions.checkNotNull(ErrorModule.createPlayerErrorPresenter(
                helpInteractor, connectionStatusObserver, rxSchedulers,
                resourceResolver, corePreferences, loginInteractor, configProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final PlayerErrorPresenter get() {
        // Providers are queried left to right, help interactor first, so one call makes seven
        // lookups. If one throws, the providers after it are not asked and the module is not
        // called.
        return providePlayerErrorPresenter(
                this.helpInteractorProvider.get(), this.connectionStatusObserverProvider.get(),
                this.rxSchedulersProvider.get(), this.resourceResolverProvider.get(),
                this.corePreferencesProvider.get(), this.loginInteractorProvider.get(),
                this.configProviderProvider.get());
    }
}

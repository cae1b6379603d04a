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

/**
 * Dagger factory for PlayerErrorPresenter. Its seven dependencies cover help, connection status,
 * schedulers, resources, preferences, login and configuration.
 */
public final class ErrorModule_ProvidePlayerErrorPresenter$tv_userReleaseFactory implements Factory<PlayerErrorPresenter> {

    private Provider<HelpInteractor> helpInteractorProvider;
    private Provider<ConnectionStatusObserver> connectionStatusObserverProvider;
    private Provider<RxSchedulersAbs> rxSchedulersProvider;
    private Provider<IResourceResolver> resourceResolverProvider;
    private Provider<CorePreferences> corePreferencesProvider;
    private Provider<LoginInteractor> loginInteractorProvider;
    private Provider<IConfigProvider> configProviderProvider;

    /**
     * Forwards to ErrorModule.createPlayerErrorPresenter, which is a create-named method.
     * Parameter order mirrors that method.
     */
    public static PlayerErrorPresenter providePlayerErrorPresenter(HelpInteractor helpInteractor,
                                                                     ConnectionStatusObserver connectionStatusObserver,
                                                                     RxSchedulersAbs rxSchedulers,
                                                                     IResourceResolver resourceResolver,
                                                                     CorePreferences corePreferences,
                                                                     LoginInteractor loginInteractor,
                                                                     IConfigProvider configProvider) {
        // A null presenter throws NullPointerException here because the binding is not @Nullable.
        return Preconditions.checkNotNull(ErrorModule.createPlayerErrorPresenter(
                helpInteractor, connectionStatusObserver, rxSchedulers,
                resourceResolver, corePreferences, loginInteractor, configProvider),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final PlayerErrorPresenter get() {
        // The seven providers are resolved left to right on each call. Any provider that throws
        // stops construction before ErrorModule is invoked.
        return providePlayerErrorPresenter(
                this.helpInteractorProvider.get(), this.connectionStatusObserverProvider.get(),
                this.rxSchedulersProvider.get(), this.resourceResolverProvider.get(),
                this.corePreferencesProvider.get(), this.loginInteractorProvider.get(),
                this.configProviderProvider.get());
    }
}

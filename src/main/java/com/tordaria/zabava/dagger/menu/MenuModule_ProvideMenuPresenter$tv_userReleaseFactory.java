/*
 * Produces a MenuPresenter by resolving five providers and passing the results, in a fixed order,
 * to MenuModule.provideMenuPresenter. get() is the only path that reads the stored providers;
 * create() is static and also works when the caller already holds the dependencies. A null result
 * is turned into a NullPointerException, and no instance is kept between calls.
 */
package com.tordaria.zabava.dagger.menu;

import com.tordaria.zabava.interactors.auth.LoginInteractor;
import com.tordaria.zabava.interactors.menu.MenuLoadInteractor;
import com.tordaria.zabava.ui.menu.presenter.MenuPresenter;
import com.tordaria.zabava.utils.CorePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.analytic.AnalyticManager;
import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class MenuModule_ProvideMenuPresenter$tv_userReleaseFactory implements Factory<MenuPresenter> {
    private Provider<CorePreferences> corePreferencesProvider;
    private Provider<LoginInteractor> loginInteractorProvider;
    private Provider<MenuLoadInteractor> menuLoadInteractorProvider;
    private Provider<RxSchedulersAbs> rxSchedulersAbsProvider;
    private Provider<AnalyticManager> analyticManagerProvider;

    public MenuModule_ProvideMenuPresenter$tv_userReleaseFactory(Provider<MenuLoadInteractor> menuLoadInteractorProvider, Provider<LoginInteractor> loginInteractorProvider, Provider<CorePreferences> corePreferencesProvider, Provider<RxSchedulersAbs> rxSchedulersAbsProvider, Provider<AnalyticManager> analyticManagerProvider) {
        this.menuLoadInteractorProvider = menuLoadInteractorProvider;
        this.loginInteractorProvider = loginInteractorProvider;
        this.corePreferencesProvider = corePreferencesProvider;
        this.rxSchedulersAbsProvider = rxSchedulersAbsProvider;
        this.analyticManagerProvider = analyticManagerProvider;
    }

    @Override // javax.inject.Provider
    public final MenuPresenter get() {
        // Four providers go through locals while the analytics provider is read straight from its
        // field, but Java evaluates the arguments left to right, so resolution order is menu
        // interactor, login interactor, preferences, schedulers, then analytics.
        Provider<MenuLoadInteractor> provider = this.menuLoadInteractorProvider;
        Provider<LoginInteractor> provider2 = this.loginInteractorProvider;
        Provider<CorePreferences> provider3 = this.corePreferencesProvider;
        Provider<RxSchedulersAbs> provider4 = this.rxSchedulersAbsProvider;
        return create(provider.get(), provider2.get(), provider3.get(), provider4.get(), analyticManagerProvider.get());
    }

    /**
     * Parameter order here must match MenuModule.provideMenuPresenter exactly, because the call
     * below forwards them one to one; a null return triggers the NullPointerException from
     * checkNotNull rather than a null presenter.
     */
    public static MenuPresenter create(MenuLoadInteractor menuLoadInteractor, LoginInteractor loginInteractor, CorePreferences corePreferences, RxSchedulersAbs rxSchedulersAbs, AnalyticManager analyticManager) {
        MenuPresenter provideMenuPresenter = MenuModule.provideMenuPresenter(menuLoadInteractor, loginInteractor, corePreferences, rxSchedulersAbs, analyticManager);
        Preconditions.checkNotNull(provideMenuPresenter, "Cannot return null from a non-@Nullable @Provides method");
        return provideMenuPresenter;
    }
}

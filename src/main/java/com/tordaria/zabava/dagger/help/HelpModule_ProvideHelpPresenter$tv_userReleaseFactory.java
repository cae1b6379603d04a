/*
 * Builds a HelpPresenter for the dependency-injection graph from six providers kept in final
 * fields. Each get() asks every provider for a value, in field order, and passes the values to the
 * static provideHelpPresenter. That method delegates to HelpModule.createHelpPresenter and rejects
 * a null result. The create method and the public constructor are two equal ways to wire the
 * providers in, and the factory keeps no other state.
 */
package com.tordaria.zabava.dagger.help;

import com.tordaria.zabava.interactors.auth.LoginInteractor;
import com.tordaria.zabava.ui.help.presenter.HelpPresenter;
import com.tordaria.zabava.utils.CorePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.domain.interactors.diagnosticinfo.HelpInteractor;
import ru.rt.video.app.utils.IConfigProvider;
import ru.rt.video.app.utils.IResourceResolver;
import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class HelpModule_ProvideHelpPresenter$tv_userReleaseFactory implements Factory<HelpPresenter> {
  /**
   * All six provider fields are set once in the constructor and never reassigned. None is
   * null-checked here, so a null provider fails only when get() dereferences it.
   */
  private final Provider<HelpInteractor> helpInteractor;

  private final Provider<LoginInteractor> loginInteractor;

  private final Provider<RxSchedulersAbs> rxSchedulers;

  private final Provider<IResourceResolver> resourceResolver;

  private final Provider<CorePreferences> preferences;

  private final Provider<IConfigProvider> configProvider;

  public static HelpModule_ProvideHelpPresenter$tv_userReleaseFactory create(Provider<HelpInteractor> helpInteractor, Provider<LoginInteractor> loginInteractor, Provider<RxSchedulersAbs> rxSchedulers, Provider<IResourceResolver> resourceResolver, Provider<CorePreferences> preferences, Provider<IConfigProvider> configProvider) {
      return new HelpModule_ProvideHelpPresenter$tv_userReleaseFactory(helpInteractor, loginInteractor, rxSchedulers, resourceResolver, preferences, configProvider);
  }

  /**
   * Each call asks all six providers again, left to right, because Java evaluates arguments in
   * that order. If one throws, the later providers are not asked and no presenter is built.
   * Whether two calls share instances depends on how each provider was bound, not on this class.
   */
  @Override
  public HelpPresenter get() {
    return provideHelpPresenter(helpInteractor.get(), loginInteractor.get(), rxSchedulers.get(), resourceResolver.get(), preferences.get(), configProvider.get());
  }

  /**
   * Can be called with instances already in hand, skipping the providers.
   * Preconditions.checkNotNull turns a null from createHelpPresenter into a NullPointerException
   * with the given message, so null never reaches the injection site.
   */
  public static HelpPresenter provideHelpPresenter(HelpInteractor helpInteractor, LoginInteractor loginInteractor, RxSchedulersAbs rxSchedulers, IResourceResolver resourceResolver, CorePreferences preferences, IConfigProvider configProvider) {
    return Preconditions.checkNotNull(HelpModule.createHelpPresenter(helpInteractor, loginInteractor, rxSchedulers, resourceResolver, preferences, configProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  public HelpModule_ProvideHelpPresenter$tv_userReleaseFactory(Provider<HelpInteractor> helpInteractor, Provider<LoginInteractor> loginInteractor, Provider<RxSchedulersAbs> rxSchedulers, Provider<IResourceResolver> resourceResolver, Provider<CorePreferences> preferences, Provider<IConfigProvider> configProvider) {
    this.helpInteractor = helpInteractor;
    this.loginInteractor = loginInteractor;
    this.rxSchedulers = rxSchedulers;
    this.resourceResolver = resourceResolver;
    this.preferences = preferences;
    this.configProvider = configProvider;
  }
}

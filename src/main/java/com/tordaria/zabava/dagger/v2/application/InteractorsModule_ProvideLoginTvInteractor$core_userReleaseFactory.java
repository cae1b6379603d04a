/*
 * Supplies the LoginInteractor from nine dependencies, each held behind its own Provider: the
 * remote API, CorePreferences, session, menu loading, SKU prices, billing, reminders and two
 * analytics managers. create stores them once, and every get() resolves all nine and passes them
 * in one call to the static InteractorsModule.provideLoginInteractor. Nothing is resolved before
 * get() runs, so a dependency that fails to build shows up only when a LoginInteractor is
 * requested.
 */
package com.tordaria.zabava.dagger.v2.application;

import com.tordaria.zabava.interactors.auth.LoginInteractor;
import com.tordaria.zabava.interactors.auth.SessionInteractor;
import com.tordaria.zabava.interactors.billing.BillingInteractor;
import com.tordaria.zabava.interactors.billing.SkuPriceInteractor;
import com.tordaria.zabava.interactors.menu.MenuLoadInteractor;
import com.tordaria.zabava.interactors.reminders.RemindersInteractor;
import com.tordaria.zabava.utils.CorePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.analytic.AnalyticManager;
import ru.rt.video.app.analytic.AppsFlyerAnalyticManager;
import ru.rt.video.app.api.IRemoteApi;

/**
 * The class name says LoginTv, yet get() calls InteractorsModule.provideLoginInteractor and the
 * bound type is LoginInteractor.
 */
public final class InteractorsModule_ProvideLoginTvInteractor$core_userReleaseFactory
  implements Factory<LoginInteractor>
{
  private final InteractorsModule module;
  private final Provider<IRemoteApi> remoteApiProvider;
  private final Provider<CorePreferences> corePreferencesProvider;
  private final Provider<SessionInteractor> sessionInteractorProvider;
  private final Provider<MenuLoadInteractor> menuLoadInteractorProvider;
  private final Provider<SkuPriceInteractor> skuPriceInteractorProvider;
  private final Provider<BillingInteractor> billingInteractorProvider;
  private final Provider<RemindersInteractor> remindersInteractorProvider;
  private final Provider<AppsFlyerAnalyticManager> appsFlyerAnalyticManagerProvider;
  /**
   * Each field has a different type argument, so swapping two providers in the constructor or in
   * create fails to compile rather than wiring the wrong dependency.
   */
  private final Provider<AnalyticManager> analyticManagerProvider;
  
  private InteractorsModule_ProvideLoginTvInteractor$core_userReleaseFactory(InteractorsModule module, Provider<IRemoteApi> remoteApiProvider, Provider<CorePreferences> corePreferencesProvider, Provider<SessionInteractor> sessionInteractorProvider, Provider<MenuLoadInteractor> menuLoadInteractorProvider, Provider<SkuPriceInteractor> skuPriceInteractorProvider, Provider<BillingInteractor> billingInteractorProvider, Provider<RemindersInteractor> remindersInteractorProvider, Provider<AppsFlyerAnalyticManager> appsFlyerAnalyticManagerProvider, Provider<AnalyticManager> analyticManagerProvider)
  {
    this.module = module;
    this.remoteApiProvider = remoteApiProvider;
    this.corePreferencesProvider = corePreferencesProvider;
    this.sessionInteractorProvider = sessionInteractorProvider;
    this.menuLoadInteractorProvider = menuLoadInteractorProvider;
    this.skuPriceInteractorProvider = skuPriceInteractorProvider;
    this.billingInteractorProvider = billingInteractorProvider;
    this.remindersInteractorProvider = remindersInteractorProvider;
    this.appsFlyerAnalyticManagerProvider = appsFlyerAnalyticManagerProvider;
    this.analyticManagerProvider = analyticManagerProvider;
  }
  
  /**
   * Arguments go in the declared order: the module first, then the nine providers exactly as the
   * constructor takes them. The returned instance keeps them for its whole life because every
   * field is final.
   */
  public static InteractorsModule_ProvideLoginTvInteractor$core_userReleaseFactory create(InteractorsModule module, Provider<IRemoteApi> remoteApiProvider, Provider<CorePreferences> corePreferencesProvider, Provider<SessionInteractor> sessionInteractorProvider, Provider<MenuLoadInteractor> menuLoadInteractorProvider, Provider<SkuPriceInteractor> skuPriceInteractorProvider, Provider<BillingInteractor> billingInteractorProvider, Provider<RemindersInteractor> remindersInteractorProvider, Provider<AppsFlyerAnalyticManager> appsFlyerAnalyticManagerProvider, Provider<AnalyticManager> analyticManagerProvider)
  {
    return new InteractorsModule_ProvideLoginTvInteractor$core_userReleaseFactory(module, remoteApiProvider, corePreferencesProvider, sessionInteractorProvider, menuLoadInteractorProvider, skuPriceInteractorProvider, billingInteractorProvider, remindersInteractorProvider, appsFlyerAnalyticManagerProvider, analyticManagerProvider);
  }
  
  @Override
  public final LoginInteractor get()
  {
    // Arguments are evaluated left to right, so the nine providers are asked in field order, from
    // the remote API first to AnalyticManager last. If, for example, the billing provider throws,
    // the reminders provider and both analytics providers are never asked and no interactor is
    // built. A null from the module method throws NullPointerException with the quoted message.
    return Preconditions.checkNotNull(InteractorsModule.provideLoginInteractor(remoteApiProvider.get(), corePreferencesProvider.get(), sessionInteractorProvider.get(), menuLoadInteractorProvider.get(), skuPriceInteractorProvider.get(), billingInteractorProvider.get(), remindersInteractorProvider.get(), appsFlyerAnalyticManagerProvider.get(), analyticManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}

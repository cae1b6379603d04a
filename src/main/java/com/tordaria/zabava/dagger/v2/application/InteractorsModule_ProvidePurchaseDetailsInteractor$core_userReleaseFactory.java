/*
 * Supplies a SkuPriceInteractor, the type named in its Factory declaration, by calling the static
 * InteractorsModule.provideSkuPriceInteractor with core preferences, a billing manager and a
 * ServiceInteractor. The three providers are left untouched until get() runs. Each get() queries
 * all three again before delegating to the module method.
 */
package com.tordaria.zabava.dagger.v2.application;

import com.tordaria.zabava.billing.BillingManager;
import com.tordaria.zabava.interactors.billing.SkuPriceInteractor;
import com.tordaria.zabava.interactors.service.ServiceInteractor;
import com.tordaria.zabava.utils.CorePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorsModule_ProvidePurchaseDetailsInteractor$core_userReleaseFactory implements Factory<SkuPriceInteractor> {
  private final InteractorsModule module;

  private final Provider<CorePreferences> corePreferencesProvider;

  private final Provider<BillingManager> billingManagerProvider;

  private final Provider<ServiceInteractor> serviceInteractorProvider;

  private InteractorsModule_ProvidePurchaseDetailsInteractor$core_userReleaseFactory(
      InteractorsModule module, Provider<CorePreferences> corePreferencesProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<ServiceInteractor> serviceInteractorProvider) {
    this.module = module;
    this.corePreferencesProvider = corePreferencesProvider;
    this.billingManagerProvider = billingManagerProvider;
    this.serviceInteractorProvider = serviceInteractorProvider;
  }

  /**
   * A ServiceInteractor is one of the inputs, so resolving this interactor also triggers whatever
   * work that provider does to produce it. A null result from the module method is rejected with a
   * NullPointerException.
   */
  @Override
  public SkuPriceInteractor get() {
    SkuPriceInteractor provided = InteractorsModule.provideSkuPriceInteractor(corePreferencesProvider.get(), billingManagerProvider.get(), serviceInteractorProvider.get());
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Forwards all four arguments, in the same order, to the private constructor.
   */
  public static InteractorsModule_ProvidePurchaseDetailsInteractor$core_userReleaseFactory create(
      InteractorsModule module, Provider<CorePreferences> corePreferencesProvider,
      Provider<BillingManager> billingManagerProvider,
      Provider<ServiceInteractor> serviceInteractorProvider) {
    return new InteractorsModule_ProvidePurchaseDetailsInteractor$core_userReleaseFactory(module, corePreferencesProvider, billingManagerProvider, serviceInteractorProvider);
  }
}

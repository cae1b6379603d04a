/*
 * Produces the developer-area test billing presenter. It resolves a billing manager and a resource
 * resolver from providers and passes both to the static BillingModule.provideTestBillingPresenter.
 * The result is checked against null.
 */
package com.tordaria.zabava.dagger.billing;

import com.tordaria.zabava.billing.BillingManager;
import com.tordaria.zabava.ui.developer.purchase.presenter.TestBillingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.IResourceResolver;

public final class BillingModule_ProvideTestBillingPresenter$tv_userReleaseFactory
    implements Factory<TestBillingPresenter> {
  private final BillingModule module;

  private final Provider<BillingManager> billingManagerProvider;
  private final Provider<IResourceResolver> resourceResolverProvider;

  private BillingModule_ProvideTestBillingPresenter$tv_userReleaseFactory(
      BillingModule module,
      Provider<BillingManager> billingManagerProvider,
      Provider<IResourceResolver> resourceResolverProvider) {
    this.module = module;
    this.billingManagerProvider = billingManagerProvider;
    this.resourceResolverProvider = resourceResolverProvider;
  }  

  /**
   * Sole entry point for building the factory; the module and both providers are stored as given.
   */
  public static BillingModule_ProvideTestBillingPresenter$tv_userReleaseFactory create(
	      BillingModule module,
	      Provider<BillingManager> billingManagerProvider,
	      Provider<IResourceResolver> resourceResolverProvider) {
	return new BillingModule_ProvideTestBillingPresenter$tv_userReleaseFactory(module, billingManagerProvider, resourceResolverProvider);
  }
  
  /**
   * The billing manager is resolved before the resource resolver because arguments are evaluated
   * left to right. The module result is returned directly once checkNotNull confirms it is not
   * null; otherwise a NullPointerException with the message below is thrown.
   */
  @Override
  public TestBillingPresenter get() {
    return Preconditions.checkNotNull(
        BillingModule.provideTestBillingPresenter(billingManagerProvider.get(), resourceResolverProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

}

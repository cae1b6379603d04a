/*
 * Produces a BillingHelper by resolving the billing presenter from its provider and passing it to
 * the static BillingModule.provideBillingHelper. A null result is rejected.
 */
package com.tordaria.zabava.dagger.billing;

import com.tordaria.zabava.billing.BillingHelper;
import com.tordaria.zabava.ui.purchase.billing.presenter.BillingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BillingModule_ProvideBillingHelper$tv_userReleaseFactory
    implements Factory<BillingHelper> {
  private final BillingModule module;

  private final Provider<BillingPresenter> billingPresenterProvider;

  private BillingModule_ProvideBillingHelper$tv_userReleaseFactory(
	      BillingModule module, Provider<BillingPresenter> billingPresenterProvider) {
	    this.module = module;
	    this.billingPresenterProvider = billingPresenterProvider;
	  }

  /**
   * The presenter provider is queried on each call. checkNotNull converts a null helper into a
   * NullPointerException with the given message.
   */
  @Override
  public BillingHelper get() {  
    BillingHelper result = Preconditions.checkNotNull(
        BillingModule.provideBillingHelper(billingPresenterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }

  /**
   * The constructor is private, so this is the only way to get the factory.
   */
  public static BillingModule_ProvideBillingHelper$tv_userReleaseFactory create(
	      BillingModule module, Provider<BillingPresenter> billingPresenterProvider) {
	    return new BillingModule_ProvideBillingHelper$tv_userReleaseFactory(module, billingPresenterProvider);
	  }
}

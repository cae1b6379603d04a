/*
 * Static setters that hand a BillingFragment its billing helper, presenter and router by writing
 * each argument into the matching field. Each call touches only its own field, so they can run in
 * any order.
 */
package com.tordaria.zabava.ui.purchase.billing.view;

import com.tordaria.zabava.billing.BillingHelper;
import com.tordaria.zabava.ui.purchase.billing.presenter.BillingPresenter;
import com.tordaria.zabava.utils.Router;

public final class BillingFragment_MembersInjector {

	public static void injectBillingHelper(BillingFragment instance, BillingHelper billingHelper) {
		// The fragment's billingHelper field must stay visible to this package; making it private
		// would stop this assignment from compiling.
		instance.billingHelper = billingHelper;
	}

	public static void injectPresenter(BillingFragment instance, BillingPresenter presenter) {
		instance.presenter = presenter;
	}

	public static void injectRouter(BillingFragment instance, Router router) {
		instance.router = router;
	}
}

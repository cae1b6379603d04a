/*
 * Static setters that write a presenter and a router into a PurchaseHistoryFragment's fields. Each
 * call sets one field, and calling one again replaces the earlier value.
 */
package com.tordaria.zabava.ui.purchase.history.view;

import com.tordaria.zabava.ui.purchase.history.presenter.PurchaseHistoryPresenter;
import com.tordaria.zabava.utils.Router;

public final class PurchaseHistoryFragment_MembersInjector {

	public static void injectPresenter(PurchaseHistoryFragment instance,
			PurchaseHistoryPresenter presenter) {
		instance.presenter = presenter;
	}

	public static void injectRouter(PurchaseHistoryFragment instance, Router router) {
		instance.router = router;
	}
}

/*
 * Static setters that give a PurchaseInfoFragment its presenter, item click listener and router by
 * assigning each argument straight to a field. No call depends on another having run first.
 */
package com.tordaria.zabava.ui.purchase.info.view;

import com.tordaria.zabava.ui.common.ItemViewClickedListener;
import com.tordaria.zabava.ui.purchase.info.presenter.PurchaseInfoPresenter;
import com.tordaria.zabava.utils.Router;

public final class PurchaseInfoFragment_MembersInjector {

	public static void injectPresenter(PurchaseInfoFragment instance,
			PurchaseInfoPresenter presenter) {
		instance.presenter = presenter;
	}

	public static void injectItemViewClickedListener(PurchaseInfoFragment instance,
			ItemViewClickedListener itemViewClickedListener) {
		// The field written here is itemViewClickListener, which is spelled differently from the
		// method and parameter names; renaming either side means updating this line.
		instance.itemViewClickListener = itemViewClickedListener;
	}

	public static void injectRouter(PurchaseInfoFragment instance, Router router) {
		instance.router = router;
	}
}

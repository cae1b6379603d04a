/*
 * Static setters that give an ActivatePromocodeFragment its presenter and router by assigning each
 * argument directly to the instance's field; the two calls are independent.
 */
package com.tordaria.zabava.ui.promo.view;

import com.tordaria.zabava.ui.accountsettings.change.presenter.promo.ActivatePromocodePresenter;
import com.tordaria.zabava.utils.Router;

public final class ActivatePromocodeFragment_MembersInjector {

	public static void injectPresenter(ActivatePromocodeFragment instance,
			ActivatePromocodePresenter presenter) {
		// A plain field write with no null check, so passing null leaves the fragment's presenter
		// null.
		instance.presenter = presenter;
	}

	public static void injectRouter(ActivatePromocodeFragment instance, Router router) {
		instance.router = router;
	}
}

/*
 * Static setters that fill a ServiceDetailsFragment's fields with a card presenter selector, click
 * and selection listeners, an EPG card presenter, a presenter and a router. Each method makes one
 * direct assignment without a null check, and the calls can come in any order.
 */
package com.tordaria.zabava.ui.service.details.view;

import com.tordaria.zabava.ui.common.CardPresenterSelector;
import com.tordaria.zabava.ui.common.ItemViewClickedListener;
import com.tordaria.zabava.ui.common.ItemViewSelectedListener;
import com.tordaria.zabava.ui.mediaview.cardpresenters.EpgCardPresenter;
import com.tordaria.zabava.ui.service.details.presenter.ServiceDetailsPresenter;
import com.tordaria.zabava.utils.Router;

public final class ServiceDetailsFragment_MembersInjector {

	public static void injectCardPresenterSelector(ServiceDetailsFragment instance,
			CardPresenterSelector cardPresenterSelector) {
		// The fragment's fields must be visible to this package, or this assignment will not
		// compile.
		instance.cardPresenterSelector = cardPresenterSelector;
	}

	public static void injectItemViewClickedListener(ServiceDetailsFragment instance,
			ItemViewClickedListener itemViewClickedListener) {
		instance.itemViewClickedListener = itemViewClickedListener;
	}

	public static void injectItemViewSelectedListener(ServiceDetailsFragment instance,
			ItemViewSelectedListener itemViewSelectedListener) {
		instance.itemViewSelectedListener = itemViewSelectedListener;
	}

	public static void injectEpgCardPresenter(ServiceDetailsFragment instance,
			EpgCardPresenter epgCardPresenter) {
		// The EPG card presenter is kept in its own field apart from the selector, so setting one
		// leaves the other as it was.
		instance.epgCardPresenter = epgCardPresenter;
	}

	public static void injectPresenter(ServiceDetailsFragment instance,
			ServiceDetailsPresenter presenter) {
		instance.presenter = presenter;
	}

	public static void injectRouter(ServiceDetailsFragment instance, Router router) {
		// Calling this again on the same fragment replaces the router stored earlier.
		instance.router = router;
	}
}

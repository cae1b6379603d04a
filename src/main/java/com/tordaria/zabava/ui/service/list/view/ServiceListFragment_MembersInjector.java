/*
 * Static setters that give a ServiceListFragment its card presenter selector, click and selection
 * listeners, presenter and router. Each one assigns its argument straight to a field without
 * checking it. The calls are independent of one another.
 */
package com.tordaria.zabava.ui.service.list.view;

import com.tordaria.zabava.ui.common.CardPresenterSelector;
import com.tordaria.zabava.ui.common.ItemViewClickedListener;
import com.tordaria.zabava.ui.common.ItemViewSelectedListener;
import com.tordaria.zabava.ui.service.list.presenter.ServiceListPresenter;
import com.tordaria.zabava.utils.Router;

public final class ServiceListFragment_MembersInjector {

	public static void injectCardPresenterSelector(ServiceListFragment instance,
			CardPresenterSelector cardPresenterSelector) {
		// The selector is stored in the field named presenterSelector, not cardPresenterSelector.
		instance.presenterSelector = cardPresenterSelector;
	}

	public static void injectItemViewClickedListener(ServiceListFragment instance,
			ItemViewClickedListener itemViewClickedListener) {
		instance.itemViewClickedListener = itemViewClickedListener;
	}

	public static void injectItemViewSelectedListener(ServiceListFragment instance,
			ItemViewSelectedListener itemViewSelectedListener) {
		instance.itemViewSelectedListener = itemViewSelectedListener;
	}

	public static void injectPresenter(ServiceListFragment instance, ServiceListPresenter presenter) {
		// A null argument is stored as is, leaving the presenter field null.
		instance.presenter = presenter;
	}

	public static void injectRouter(ServiceListFragment instance, Router router) {
		instance.router = router;
	}
}

/*
 * Static setters that give a SaleScreenFragment its card presenter selector, click and selection
 * listeners, presenter and router. Each method copies its argument into the matching field, so the
 * calls can be made in any order. A repeated call overwrites the earlier value.
 */
package com.tordaria.zabava.ui.salescreen.view;

import com.tordaria.zabava.ui.common.CardPresenterSelector;
import com.tordaria.zabava.ui.common.ItemViewClickedListener;
import com.tordaria.zabava.ui.common.ItemViewSelectedListener;
import com.tordaria.zabava.ui.salescreen.presenter.SaleScreenPresenter;
import com.tordaria.zabava.utils.Router;

public final class SaleScreenFragment_MembersInjector {

	public static void injectCardPresenterSelector(SaleScreenFragment instance,
			CardPresenterSelector cardPresenterSelector) {
		// The field must be visible to this package; making it private would stop this assignment
		// from compiling.
		instance.cardPresenterSelector = cardPresenterSelector;
	}

	public static void injectItemViewClickedListener(SaleScreenFragment instance,
			ItemViewClickedListener itemViewClickedListener) {
		instance.itemViewClickedListener = itemViewClickedListener;
	}

	public static void injectItemViewSelectedListener(SaleScreenFragment instance,
			ItemViewSelectedListener itemViewSelectedListener) {
		instance.itemViewSelectedListener = itemViewSelectedListener;
	}

	public static void injectPresenter(SaleScreenFragment instance, SaleScreenPresenter presenter) {
		// The presenter is stored as passed, so a null argument leaves the field null.
		instance.presenter = presenter;
	}

	public static void injectRouter(SaleScreenFragment instance, Router router) {
		instance.router = router;
	}
}

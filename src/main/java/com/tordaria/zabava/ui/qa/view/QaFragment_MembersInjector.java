/*
 * Static setters that place a presenter and a router into a QaFragment's fields by direct
 * assignment, one field per call.
 */
package com.tordaria.zabava.ui.qa.view;

import com.tordaria.zabava.ui.qa.presenter.QaPresenter;
import com.tordaria.zabava.utils.Router;

public final class QaFragment_MembersInjector {

	public static void injectPresenter(QaFragment instance, QaPresenter presenter) {
		instance.presenter = presenter;
	}

	public static void injectRouter(QaFragment instance, Router router) {
		instance.router = router;
	}
}

/*
 * Static setters that fill a RemindersListFragment with the objects it uses to draw and handle its
 * list. These are a background manager delegate, a card presenter selector, click and selection
 * listeners, an EPG card presenter, a presenter and a router. Each method assigns one argument to
 * one same-named field, so the calls are order-free.
 */
package com.tordaria.zabava.ui.reminders.view;

import com.tordaria.zabava.ui.common.BackgroundManagerDelegate;
import com.tordaria.zabava.ui.common.CardPresenterSelector;
import com.tordaria.zabava.ui.common.ItemViewClickedListener;
import com.tordaria.zabava.ui.common.ItemViewSelectedListener;
import com.tordaria.zabava.ui.mediaview.cardpresenters.EpgCardPresenter;
import com.tordaria.zabava.ui.reminders.presenter.RemindersListPresenter;
import com.tordaria.zabava.utils.Router;

public final class RemindersListFragment_MembersInjector {

	public static void injectBackgroundManagerDelegate(RemindersListFragment instance,
			BackgroundManagerDelegate backgroundManagerDelegate) {
		// No null check: whatever is passed, including null, is stored as is.
		instance.backgroundManagerDelegate = backgroundManagerDelegate;
	}

	public static void injectCardPresenterSelector(RemindersListFragment instance,
			CardPresenterSelector cardPresenterSelector) {
		instance.cardPresenterSelector = cardPresenterSelector;
	}

	public static void injectItemViewClickedListener(RemindersListFragment instance,
			ItemViewClickedListener itemViewClickedListener) {
		// The click and selection listeners are stored in separate fields, and setting one does
		// not touch the other.
		instance.itemViewClickedListener = itemViewClickedListener;
	}

	public static void injectItemViewSelectedListener(RemindersListFragment instance,
			ItemViewSelectedListener itemViewSelectedListener) {
		instance.itemViewSelectedListener = itemViewSelectedListener;
	}

	public static void injectEpgCardPresenter(RemindersListFragment instance,
			EpgCardPresenter epgCardPresenter) {
		// The EPG card presenter is held in its own field, separate from the card presenter
		// selector set above.
		instance.epgCardPresenter = epgCardPresenter;
	}

	public static void injectPresenter(RemindersListFragment instance,
			RemindersListPresenter presenter) {
		instance.presenter = presenter;
	}

	public static void injectRouter(RemindersListFragment instance, Router router) {
		// The router field must stay visible to this package; making it private breaks this line.
		instance.router = router;
	}
}

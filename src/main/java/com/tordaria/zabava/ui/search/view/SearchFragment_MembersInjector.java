/*
 * Static setters that equip a SearchFragment with a card presenter selector, a click listener,
 * channel and EPG card presenters, a search presenter, a router and Rx schedulers. Each method
 * writes its argument into one field and does not depend on the others.
 */
package com.tordaria.zabava.ui.search.view;

import com.tordaria.zabava.ui.common.CardPresenterSelector;
import com.tordaria.zabava.ui.common.ItemViewClickedListener;
import com.tordaria.zabava.ui.mediaview.cardpresenters.ChannelCardPresenter;
import com.tordaria.zabava.ui.mediaview.cardpresenters.EpgCardPresenter;
import com.tordaria.zabava.ui.search.presenter.SearchPresenter;
import com.tordaria.zabava.utils.Router;

import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class SearchFragment_MembersInjector {

	public static void injectCardPresenterSelector(SearchFragment instance,
			CardPresenterSelector cardPresenterSelector) {
		instance.cardPresenterSelector = cardPresenterSelector;
	}

	public static void injectItemViewClickedListener(SearchFragment instance,
			ItemViewClickedListener itemViewClickedListener) {
		instance.itemViewClickedListener = itemViewClickedListener;
	}

	public static void injectChannelCardPresenter(SearchFragment instance,
			ChannelCardPresenter channelCardPresenter) {
		// Channel and EPG card presenters go into separate fields, so each can be set or replaced
		// alone.
		instance.channelCardPresenter = channelCardPresenter;
	}

	public static void injectEpgCardPresenter(SearchFragment instance,
			EpgCardPresenter epgCardPresenter) {
		instance.epgCardPresenter = epgCardPresenter;
	}

	public static void injectPresenter(SearchFragment instance, SearchPresenter searchPresenter) {
		// The method is named injectPresenter, but the field it writes is searchPresenter.
		instance.searchPresenter = searchPresenter;
	}

	public static void injectRouter(SearchFragment instance, Router router) {
		instance.router = router;
	}

	public static void injectRxSchedulersAbs(SearchFragment instance,
			RxSchedulersAbs rxSchedulersAbs) {
		// The field written here is rxSchedulers, not a field named after the RxSchedulersAbs
		// parameter.
		instance.rxSchedulers = rxSchedulersAbs;
	}
}

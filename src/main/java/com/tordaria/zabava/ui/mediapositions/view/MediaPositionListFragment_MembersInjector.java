/*
 * Sets up a MediaPositionListFragment by writing each of its six dependencies into a matching
 * field, one static method per field. Alongside the list presenter and router, the fragment
 * receives helpers for its background, its cards and item selection. The methods read nothing and
 * share no state, so they can run in any order, and any value passed, null included, is stored
 * without checks.
 */
package com.tordaria.zabava.ui.mediapositions.view;

import com.tordaria.zabava.ui.common.BackgroundManagerDelegate;
import com.tordaria.zabava.ui.common.CardPresenterSelector;
import com.tordaria.zabava.ui.common.ItemViewSelectedListener;
import com.tordaria.zabava.ui.mediapositions.presenter.MediaPositionListPresenter;
import com.tordaria.zabava.ui.mediaview.cardpresenters.EpgCardPresenter;
import com.tordaria.zabava.utils.Router;

public final class MediaPositionListFragment_MembersInjector {
  public static void injectBackgroundManagerDelegate(MediaPositionListFragment instance,
      BackgroundManagerDelegate backgroundManagerDelegate) {
    instance.backgroundManagerDelegate = backgroundManagerDelegate;
  }

  public static void injectCardPresenterSelector(MediaPositionListFragment instance,
      CardPresenterSelector cardPresenterSelector) {
    instance.cardPresenterSelector = cardPresenterSelector;
  }

  public static void injectItemViewSelectedListener(MediaPositionListFragment instance,
      ItemViewSelectedListener itemViewSelectedListener) {
    instance.itemViewSelectedListener = itemViewSelectedListener;
  }

  public static void injectMediaPositionListPresenter(MediaPositionListFragment instance,
      MediaPositionListPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The EpgCardPresenter is kept in its own field, apart from the card presenter selector set
   * above.
   */
  public static void injectEpgCardPresenter(MediaPositionListFragment instance,
      EpgCardPresenter epgCardPresenter) {
    instance.epgCardPresenter = epgCardPresenter;
  }

  public static void injectRouter(MediaPositionListFragment instance, Router router) {
    instance.router = router;
  }
}

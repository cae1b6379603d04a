/*
 * Equips a MediaItemListFragment with its presenter, router, card presenter selector, and separate
 * click and selection listeners, each through a static method that writes one field of the
 * fragment. Nothing is shared between the methods and none checks its argument, so a null passed
 * in is stored as is.
 */
package com.tordaria.zabava.ui.mediaitem.list.view;

import com.tordaria.zabava.ui.common.CardPresenterSelector;
import com.tordaria.zabava.ui.common.ItemViewClickedListener;
import com.tordaria.zabava.ui.common.ItemViewSelectedListener;
import com.tordaria.zabava.ui.mediaitem.list.presenter.MediaItemListPresenter;
import com.tordaria.zabava.utils.Router;

public final class MediaItemListFragment_MembersInjector {
  public static void injectCardPresenterSelector(MediaItemListFragment instance,
      CardPresenterSelector cardPresenterSelector) {
    instance.cardPresenterSelector = cardPresenterSelector;
  }

  public static void injectItemViewClickedListener(MediaItemListFragment instance,
      ItemViewClickedListener itemViewClickedListener) {
    instance.itemViewClickedListener = itemViewClickedListener;
  }

  /**
   * The selection listener has its own field, apart from the click listener held in
   * itemViewClickedListener.
   */
  public static void injectItemViewSelectedListener(MediaItemListFragment instance,
      ItemViewSelectedListener itemViewSelectedListener) {
    instance.itemViewSelectedListener = itemViewSelectedListener;
  }

  public static void injectMediaItemListPresenter(MediaItemListFragment instance,
      MediaItemListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRouter(MediaItemListFragment instance, Router router) {
    instance.router = router;
  }
}

/*
 * Fills a MyCollectionFragment's dependencies through seven static setters: the background manager
 * delegate, the card presenter selector, the click and selection listeners, the EpgCardPresenter,
 * the MyCollectionPresenter and the Router. Each setter is a single field assignment with no
 * return value, so the calls are independent and any order works. A repeated call overwrites the
 * earlier value, and a null instance throws NullPointerException.
 */
package com.tordaria.zabava.ui.mycollection.view;

import com.tordaria.zabava.ui.common.BackgroundManagerDelegate;
import com.tordaria.zabava.ui.common.CardPresenterSelector;
import com.tordaria.zabava.ui.common.ItemViewClickedListener;
import com.tordaria.zabava.ui.common.ItemViewSelectedListener;
import com.tordaria.zabava.ui.mediaview.cardpresenters.EpgCardPresenter;
import com.tordaria.zabava.ui.mycollection.presenter.MyCollectionPresenter;
import com.tordaria.zabava.utils.Router;

public final class MyCollectionFragment_MembersInjector {
  /**
   * The BackgroundManagerDelegate is written to the field of the same name, with no check on the
   * value given.
   */
  public static void setBackgroundManagerDelegate(MyCollectionFragment instance,
      BackgroundManagerDelegate backgroundManagerDelegate) {
    instance.backgroundManagerDelegate = backgroundManagerDelegate;
  }

  public static void setCardPresenterSelector(MyCollectionFragment instance,
      CardPresenterSelector cardPresenterSelector) {
    instance.cardPresenterSelector = cardPresenterSelector;
  }

  public static void setItemViewClickedListener(MyCollectionFragment instance,
      ItemViewClickedListener itemViewClickedListener) {
    instance.itemViewClickedListener = itemViewClickedListener;
  }

  public static void setItemViewSelectedListener(MyCollectionFragment instance,
      ItemViewSelectedListener itemViewSelectedListener) {
    instance.itemViewSelectedListener = itemViewSelectedListener;
  }

  public static void setEpgCardPresenter(MyCollectionFragment instance,
      EpgCardPresenter epgCardPresenter) {
    instance.epgCardPresenter = epgCardPresenter;
  }

  /**
   * Held in the field presenter.
   */
  public static void setMyCollectionPresenter(MyCollectionFragment instance,
      MyCollectionPresenter myCollectionPresenter) {
    instance.presenter = myCollectionPresenter;
  }

  public static void setRouter(MyCollectionFragment instance, Router router) {
    instance.router = router;
  }
}

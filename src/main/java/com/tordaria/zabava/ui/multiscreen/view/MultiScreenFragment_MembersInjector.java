/*
 * Six static setters each copy one dependency into a MultiScreenFragment: the card presenter
 * selector, the click and selection listeners, the EpgCardPresenter, the MultiScreenPresenter and
 * the Router. They only assign fields, so their order does not matter and a later call replaces an
 * earlier value. Nothing is validated, so a null argument leaves the field null.
 */
package com.tordaria.zabava.ui.multiscreen.view;

import com.tordaria.zabava.ui.common.CardPresenterSelector;
import com.tordaria.zabava.ui.common.ItemViewClickedListener;
import com.tordaria.zabava.ui.common.ItemViewSelectedListener;
import com.tordaria.zabava.ui.mediaview.cardpresenters.EpgCardPresenter;
import com.tordaria.zabava.ui.multiscreen.presenter.MultiScreenPresenter;
import com.tordaria.zabava.utils.Router;

public final class MultiScreenFragment_MembersInjector {
  public static void setCardPresenterSelector(MultiScreenFragment instance,
      CardPresenterSelector cardPresenterSelector) {
    instance.cardPresenterSelector = cardPresenterSelector;
  }

  public static void setItemViewClickedListener(MultiScreenFragment instance,
      ItemViewClickedListener itemViewClickedListener) {
    instance.itemViewClickedListener = itemViewClickedListener;
  }

  public static void setItemViewSelectedListener(MultiScreenFragment instance,
      ItemViewSelectedListener itemViewSelectedListener) {
    instance.itemViewSelectedListener = itemViewSelectedListener;
  }

  public static void setEpgCardPresenter(MultiScreenFragment instance,
      EpgCardPresenter epgCardPresenter) {
    instance.epgCardPresenter = epgCardPresenter;
  }

  /**
   * The MultiScreenPresenter is kept in the field presenter.
   */
  public static void setMultiScreenPresenter(MultiScreenFragment instance,
      MultiScreenPresenter multiScreenPresenter) {
    instance.presenter = multiScreenPresenter;
  }

  public static void setRouter(MultiScreenFragment instance, Router router) {
    instance.router = router;
  }
}

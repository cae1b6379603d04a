/*
 * Supplies an EpgDetailsFragment with its dependencies by writing each given object straight into
 * one of the fragment's fields. Each static method sets one field and returns nothing, so the
 * calls may run in any order, but all of them must run before the fragment reads those fields.
 */
package com.tordaria.zabava.ui.epg.details.view;

import com.tordaria.zabava.ui.common.CardPresenterSelector;
import com.tordaria.zabava.ui.common.ItemViewClickedListener;
import com.tordaria.zabava.ui.epg.details.presenter.EpgDetailsPresenter;
import com.tordaria.zabava.utils.Router;

public final class EpgDetailsFragment_MembersInjector {
  public static void injectCardPresenterSelector(EpgDetailsFragment instance,
      CardPresenterSelector cardPresenterSelector) {
    instance.cardPresenterSelector = cardPresenterSelector;
  }

  public static void injectItemViewClickedListener(EpgDetailsFragment instance,
      ItemViewClickedListener itemViewClickedListener) {
    instance.itemViewClickedListener = itemViewClickedListener;
  }

  /**
   * The presenter is stored in the fragment's plain presenter field, and a later call replaces the
   * earlier value.
   */
  public static void injectEpgDetailsPresenter(EpgDetailsFragment instance,
      EpgDetailsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRouter(EpgDetailsFragment instance, Router router) {
    instance.router = router;
  }
}

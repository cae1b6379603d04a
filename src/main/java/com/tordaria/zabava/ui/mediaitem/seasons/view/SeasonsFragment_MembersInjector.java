/*
 * Fills a SeasonsFragment's fields with listeners, a presenter and a Router, one static setter per
 * field. The setters are independent of one another, and each must run before the fragment reads
 * the matching field.
 */
package com.tordaria.zabava.ui.mediaitem.seasons.view;

import com.tordaria.zabava.ui.common.ItemViewClickedListener;
import com.tordaria.zabava.ui.common.ItemViewSelectedListener;
import com.tordaria.zabava.ui.mediaitem.seasons.presenter.SeasonsPresenter;
import com.tordaria.zabava.utils.Router;

public final class SeasonsFragment_MembersInjector {
  /**
   * The click listener is stored under itemClickListener, not itemViewClickedListener as in the
   * other fragments here.
   */
  public static void injectItemClickListener(SeasonsFragment instance,
      ItemViewClickedListener itemClickListener) {
    instance.itemClickListener = itemClickListener;
  }

  public static void injectItemViewSelectedListener(SeasonsFragment instance,
      ItemViewSelectedListener itemViewSelectedListener) {
    instance.itemViewSelectedListener = itemViewSelectedListener;
  }

  public static void injectSeasonsPresenter(SeasonsFragment instance, SeasonsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRouter(SeasonsFragment instance, Router router) {
    instance.router = router;
  }
}

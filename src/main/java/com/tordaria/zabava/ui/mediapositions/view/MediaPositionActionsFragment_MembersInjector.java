/*
 * Supplies a MediaPositionActionsFragment with a click listener, its actions presenter and a
 * Router, each written to one field by its own static method. The methods share no state, so their
 * order does not matter.
 */
package com.tordaria.zabava.ui.mediapositions.view;

import com.tordaria.zabava.ui.common.ItemViewClickedListener;
import com.tordaria.zabava.ui.mediapositions.presenter.MediaPositionActionsPresenter;
import com.tordaria.zabava.utils.Router;

public final class MediaPositionActionsFragment_MembersInjector {
  public static void injectItemViewClickedListener(MediaPositionActionsFragment instance,
      ItemViewClickedListener itemViewClickedListener) {
    instance.itemViewClickedListener = itemViewClickedListener;
  }

  public static void injectActionsPresenter(MediaPositionActionsFragment instance,
      MediaPositionActionsPresenter actionsPresenter) {
    instance.actionsPresenter = actionsPresenter;
  }

  public static void injectRouter(MediaPositionActionsFragment instance, Router router) {
    instance.router = router;
  }
}

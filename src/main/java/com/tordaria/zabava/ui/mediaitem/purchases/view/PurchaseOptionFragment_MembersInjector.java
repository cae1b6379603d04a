/*
 * Gives a PurchaseOptionFragment what it needs by storing a selection listener, a presenter, core
 * preferences and a Router in its fields. Each static method performs a single assignment, so
 * calling one again simply replaces the stored object.
 */
package com.tordaria.zabava.ui.mediaitem.purchases.view;

import com.tordaria.zabava.ui.common.ItemViewSelectedListener;
import com.tordaria.zabava.ui.mediaitem.purchases.presenter.PurchasePresenter;
import com.tordaria.zabava.utils.CorePreferences;
import com.tordaria.zabava.utils.Router;

public final class PurchaseOptionFragment_MembersInjector {
  public static void injectItemViewSelectedListener(PurchaseOptionFragment instance,
      ItemViewSelectedListener itemViewSelectedListener) {
    instance.itemViewSelectedListener = itemViewSelectedListener;
  }

  public static void injectPurchasePresenter(PurchaseOptionFragment instance,
      PurchasePresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The preferences object is stored under the field name corePreferences.
   */
  public static void injectCorePrefs(PurchaseOptionFragment instance,
      CorePreferences corePreferences) {
    instance.corePreferences = corePreferences;
  }

  public static void injectRouter(PurchaseOptionFragment instance, Router router) {
    instance.router = router;
  }
}

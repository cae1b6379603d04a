/*
 * Supplies a RemindersDevelopFragment with a card presenter selector, a click listener, a
 * ReminderDevelopPresenter and an EpgCardPresenter. Each one is written by its own static method
 * into one field of the instance. The four writes are independent and may run in any order.
 */
package com.tordaria.zabava.ui.developer.reminders;

import com.tordaria.zabava.ui.common.CardPresenterSelector;
import com.tordaria.zabava.ui.common.ItemViewClickedListener;
import com.tordaria.zabava.ui.mediaview.cardpresenters.EpgCardPresenter;

public final class RemindersDevelopFragment_MembersInjector {
  public static void injectCardPresenterSelector(RemindersDevelopFragment instance,
      CardPresenterSelector cardPresenterSelector) {
    instance.cardPresenterSelector = cardPresenterSelector;
  }

  public static void injectItemViewClickedListener(RemindersDevelopFragment instance,
      ItemViewClickedListener itemViewClickedListener) {
    instance.itemViewClickedListener = itemViewClickedListener;
  }

  /**
   * ReminderDevelopPresenter is not imported, so it resolves from this same package.
   */
  public static void injectPresenter(RemindersDevelopFragment instance,
      ReminderDevelopPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectEpgCardPresenter(RemindersDevelopFragment instance,
      EpgCardPresenter epgCardPresenter) {
    instance.epgCardPresenter = epgCardPresenter;
  }
}

/*
 * Assigns the given ClearHistoryPresenter to a ClearHistoryFragment's presenter field; the method
 * keeps no state of its own.
 */
package com.tordaria.zabava.ui.mediapositions.view;

import com.tordaria.zabava.ui.mediapositions.presenter.ClearHistoryPresenter;

public final class ClearHistoryFragment_MembersInjector {
  public static void injectClearHistoryPresenter(ClearHistoryFragment instance,
      ClearHistoryPresenter presenter) {
    instance.presenter = presenter;
  }
}

/*
 * Fills four dependency fields of an AccountSettingsFragment through static methods, each storing
 * its argument in the matching field of the given instance. Nothing is shared between calls, so
 * order does not matter. A second call for the same field replaces the first value.
 */
package com.tordaria.zabava.ui.accountsettings.view;

import com.tordaria.zabava.ui.accountsettings.AccountSettingsActionPresenter;
import com.tordaria.zabava.ui.accountsettings.presenter.AccountSettingsPresenter;
import com.tordaria.zabava.ui.common.ItemViewClickedListener;
import com.tordaria.zabava.utils.Router;

public final class AccountSettingsFragment_MembersInjector {
  public static void injectActionPresenter(AccountSettingsFragment instance,
      AccountSettingsActionPresenter accountSettingsActionPresenter) {
    instance.accountSettingsActionPresenter = accountSettingsActionPresenter;
  }

  public static void injectPresenter(AccountSettingsFragment instance,
      AccountSettingsPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * The parameter name differs from the method name; the value lands in itemClickListener.
   */
  public static void injectItemViewClickedListener(AccountSettingsFragment instance,
      ItemViewClickedListener itemClickListener) {
    instance.itemClickListener = itemClickListener;
  }

  public static void injectRouter(AccountSettingsFragment instance, Router router) {
    instance.router = router;
  }
}

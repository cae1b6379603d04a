/*
 * Writes a presenter factory and a router into an AccountSettingsChangeFragment, one field per
 * static method, with no checks on either value.
 */
package com.tordaria.zabava.ui.accountsettings.change.view;

import com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenterFactory;
import com.tordaria.zabava.utils.Router;

public final class AccountSettingsChangeFragment_MembersInjector {
  public static void injectPresenterFactory(AccountSettingsChangeFragment instance,
      AccountSettingsChangePresenterFactory presenterFactory) {
    instance.presenterFactory = presenterFactory;
  }

  /**
   * Calling this again replaces the stored router.
   */
  public static void injectRouter(AccountSettingsChangeFragment instance, Router router) {
    instance.router = router;
  }
}

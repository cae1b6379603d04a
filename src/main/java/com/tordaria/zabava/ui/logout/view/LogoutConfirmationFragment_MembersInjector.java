/*
 * Supplies a LogoutConfirmationFragment with its presenter and Router by direct field assignment,
 * one static method each. The methods are independent and overwrite any earlier value.
 */
package com.tordaria.zabava.ui.logout.view;

import com.tordaria.zabava.ui.logout.presenter.LogoutConfirmationPresenter;
import com.tordaria.zabava.utils.Router;

public final class LogoutConfirmationFragment_MembersInjector {
  public static void injectLogoutConfirmationPresenter(LogoutConfirmationFragment instance,
      LogoutConfirmationPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRouter(LogoutConfirmationFragment instance, Router router) {
    instance.router = router;
  }
}

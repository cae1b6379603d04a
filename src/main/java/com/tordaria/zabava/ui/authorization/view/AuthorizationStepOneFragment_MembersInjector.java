/*
 * Assigns the presenter, authorization manager and router of an AuthorizationStepOneFragment, each
 * through its own static method that stores the argument unchanged.
 */
package com.tordaria.zabava.ui.authorization.view;

import com.tordaria.zabava.ui.authorization.presenter.AuthorizationStepOnePresenter;
import com.tordaria.zabava.utils.AuthorizationManager;
import com.tordaria.zabava.utils.Router;

public final class AuthorizationStepOneFragment_MembersInjector {
  /**
   * A null instance makes this method and its siblings throw NullPointerException, while a null
   * presenter is stored as is.
   */
  public static void injectPresenter(AuthorizationStepOneFragment instance,
      AuthorizationStepOnePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectAuthorizationManager(AuthorizationStepOneFragment instance,
      AuthorizationManager authorizationManager) {
    instance.authorizationManager = authorizationManager;
  }

  public static void injectRouter(AuthorizationStepOneFragment instance, Router router) {
    instance.router = router;
  }
}

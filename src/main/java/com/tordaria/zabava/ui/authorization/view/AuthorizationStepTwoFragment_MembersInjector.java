/*
 * Static setters for the presenter and router fields of an AuthorizationStepTwoFragment. The two
 * calls are independent, and each overwrites its own field.
 */
package com.tordaria.zabava.ui.authorization.view;

import com.tordaria.zabava.ui.authorization.presenter.AuthorizationStepTwoPresenter;
import com.tordaria.zabava.utils.Router;

public final class AuthorizationStepTwoFragment_MembersInjector {
  public static void injectPresenter(AuthorizationStepTwoFragment instance,
      AuthorizationStepTwoPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRouter(AuthorizationStepTwoFragment instance, Router router) {
    instance.router = router;
  }
}

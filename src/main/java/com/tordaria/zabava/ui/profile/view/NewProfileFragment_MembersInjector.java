/*
 * Gives a NewProfileFragment its NewProfilePresenter, stored in presenter, and its Router; both
 * setters simply assign and can be called in either order.
 */
package com.tordaria.zabava.ui.profile.view;

import com.tordaria.zabava.ui.profile.presenter.NewProfilePresenter;
import com.tordaria.zabava.utils.Router;

public final class NewProfileFragment_MembersInjector {
  public static void setNewProfilePresenter(NewProfileFragment instance,
      NewProfilePresenter newProfilePresenter) {
    instance.presenter = newProfilePresenter;
  }

  public static void setRouter(NewProfileFragment instance, Router router) {
    instance.router = router;
  }
}

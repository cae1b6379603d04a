/*
 * Two static setters put a MenuPresenter in the fragment's presenter field and a Router in its
 * router field; they share no state and can run in either order.
 */
package com.tordaria.zabava.ui.menu.view;

import com.tordaria.zabava.ui.menu.presenter.MenuPresenter;
import com.tordaria.zabava.utils.Router;

public final class MenuFragment_MembersInjector {
  public static void setMenuPresenter(MenuFragment instance, MenuPresenter menuPresenter) {
    instance.presenter = menuPresenter;
  }

  public static void setRouter(MenuFragment instance, Router router) {
    instance.router = router;
  }
}

/*
 * Assigns a PinPresenter to the fragment's presenter field and a Router to its router field; each
 * setter stands alone and a repeated call overwrites.
 */
package com.tordaria.zabava.ui.pin.view;

import com.tordaria.zabava.ui.pin.presenter.PinPresenter;
import com.tordaria.zabava.utils.Router;

public final class PinFragment_MembersInjector {
  public static void setPinPresenter(PinFragment instance, PinPresenter pinPresenter) {
    instance.presenter = pinPresenter;
  }

  public static void setRouter(PinFragment instance, Router router) {
    instance.router = router;
  }
}

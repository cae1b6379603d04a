/*
 * Static setters for a SwitchDeviceGuidedStepFragment's presenter and router. Each stores its
 * argument into the matching field, independently of the other.
 */
package com.tordaria.zabava.ui.devices.view;

import com.tordaria.zabava.ui.devices.presenter.SwitchDevicePresenter;
import com.tordaria.zabava.utils.Router;

public final class SwitchDeviceGuidedStepFragment_MembersInjector {
  public static void injectPresenter(SwitchDeviceGuidedStepFragment instance,
      SwitchDevicePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRouter(SwitchDeviceGuidedStepFragment instance, Router router) {
    instance.router = router;
  }
}

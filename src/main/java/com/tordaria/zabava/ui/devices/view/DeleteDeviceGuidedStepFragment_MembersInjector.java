/*
 * Assigns the presenter, PIN code helper and router of a DeleteDeviceGuidedStepFragment through
 * three static methods. Each stores its argument unchanged, with no null checks and no required
 * call order.
 */
package com.tordaria.zabava.ui.devices.view;

import com.tordaria.zabava.ui.devices.presenter.DeleteDevicesPresenter;
import com.tordaria.zabava.utils.PinCodeHelper;
import com.tordaria.zabava.utils.Router;

public final class DeleteDeviceGuidedStepFragment_MembersInjector {
  public static void injectPresenter(DeleteDeviceGuidedStepFragment instance,
      DeleteDevicesPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectPinCodeHelper(DeleteDeviceGuidedStepFragment instance,
      PinCodeHelper pinCodeHelper) {
    instance.pinCodeHelper = pinCodeHelper;
  }

  public static void injectRouter(DeleteDeviceGuidedStepFragment instance, Router router) {
    instance.router = router;
  }
}

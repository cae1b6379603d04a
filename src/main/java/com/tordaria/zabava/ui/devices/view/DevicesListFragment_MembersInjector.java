/*
 * Fills the click listener, device action presenter, list presenter and router of a
 * DevicesListFragment, each by a static method that writes one field of the passed instance.
 * Repeated calls replace the earlier value, and calls may come in any order.
 */
package com.tordaria.zabava.ui.devices.view;

import com.tordaria.zabava.ui.common.ItemViewClickedListener;
import com.tordaria.zabava.ui.devices.DeviceActionPresenter;
import com.tordaria.zabava.ui.devices.presenter.DevicesListPresenter;
import com.tordaria.zabava.utils.Router;

public final class DevicesListFragment_MembersInjector {
  /**
   * The value is stored in the itemClickListener field.
   */
  public static void injectItemViewClickedListener(DevicesListFragment instance,
      ItemViewClickedListener itemClickListener) {
    instance.itemClickListener = itemClickListener;
  }

  public static void injectDeviceActionPresenter(DevicesListFragment instance,
      DeviceActionPresenter deviceActionPresenter) {
    instance.deviceActionPresenter = deviceActionPresenter;
  }

  public static void injectPresenter(DevicesListFragment instance,
      DevicesListPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRouter(DevicesListFragment instance, Router router) {
    instance.router = router;
  }
}

/*
 * Sets the two dependencies of a DeleteProfileFragment, the DeleteProfilePresenter in its
 * presenter field and a PinCodeHelper in pinCodeHelper; the two calls are independent.
 */
package com.tordaria.zabava.ui.profile.view;

import com.tordaria.zabava.ui.profile.presenter.DeleteProfilePresenter;
import com.tordaria.zabava.utils.PinCodeHelper;

public final class DeleteProfileFragment_MembersInjector {
  public static void setDeleteProfilePresenter(DeleteProfileFragment instance,
      DeleteProfilePresenter deleteProfilePresenter) {
    instance.presenter = deleteProfilePresenter;
  }

  public static void setPinCodeHelper(DeleteProfileFragment instance,
      PinCodeHelper pinCodeHelper) {
    instance.pinCodeHelper = pinCodeHelper;
  }
}

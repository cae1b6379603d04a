/*
 * Injects an EditProfilePresenter, a PinCodeHelper and a Router into an EditProfileFragment by
 * direct field assignment, in any order.
 */
package com.tordaria.zabava.ui.profile.view;

import com.tordaria.zabava.ui.profile.presenter.EditProfilePresenter;
import com.tordaria.zabava.utils.PinCodeHelper;
import com.tordaria.zabava.utils.Router;

public final class EditProfileFragment_MembersInjector {
  /**
   * Unlike every other fragment in these injectors, this one keeps its presenter in a field called
   * editProfilePresenter rather than presenter.
   */
  public static void setEditProfilePresenter(EditProfileFragment instance,
      EditProfilePresenter editProfilePresenter) {
    instance.editProfilePresenter = editProfilePresenter;
  }

  public static void setPinCodeHelper(EditProfileFragment instance, PinCodeHelper pinCodeHelper) {
    instance.pinCodeHelper = pinCodeHelper;
  }

  public static void setRouter(EditProfileFragment instance, Router router) {
    instance.router = router;
  }
}

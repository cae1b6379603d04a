/*
 * Sets the presenter, the PinCodeHelper and the Router on a ProfileActionsStepFragment. Each
 * static method makes one field assignment with no checks, so a null argument is stored and a null
 * instance throws NullPointerException.
 */
package com.tordaria.zabava.ui.profile.view;

import com.tordaria.zabava.ui.profile.presenter.ProfileActionsPresenter;
import com.tordaria.zabava.utils.PinCodeHelper;
import com.tordaria.zabava.utils.Router;

public final class ProfileActionsStepFragment_MembersInjector {
  public static void setProfileActionsPresenter(ProfileActionsStepFragment instance,
      ProfileActionsPresenter profileActionsPresenter) {
    instance.presenter = profileActionsPresenter;
  }

  public static void setPinCodeHelper(ProfileActionsStepFragment instance,
      PinCodeHelper pinCodeHelper) {
    instance.pinCodeHelper = pinCodeHelper;
  }

  public static void setRouter(ProfileActionsStepFragment instance, Router router) {
    instance.router = router;
  }
}

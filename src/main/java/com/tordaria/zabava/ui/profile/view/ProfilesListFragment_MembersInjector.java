/*
 * Five static setters give a ProfilesListFragment its click and selection listeners, its
 * ProfilesListPresenter, a PinCodeHelper and a Router. Each one assigns a single field directly,
 * so the calls have no required order and a later call replaces an earlier value.
 */
package com.tordaria.zabava.ui.profile.view;

import com.tordaria.zabava.ui.common.ItemViewClickedListener;
import com.tordaria.zabava.ui.common.ItemViewSelectedListener;
import com.tordaria.zabava.ui.profile.presenter.ProfilesListPresenter;
import com.tordaria.zabava.utils.PinCodeHelper;
import com.tordaria.zabava.utils.Router;

public final class ProfilesListFragment_MembersInjector {
  public static void setItemViewClickedListener(ProfilesListFragment instance,
      ItemViewClickedListener itemViewClickedListener) {
    instance.itemViewClickedListener = itemViewClickedListener;
  }

  public static void setItemViewSelectedListener(ProfilesListFragment instance,
      ItemViewSelectedListener itemViewSelectedListener) {
    instance.itemViewSelectedListener = itemViewSelectedListener;
  }

  public static void setProfilesListPresenter(ProfilesListFragment instance,
      ProfilesListPresenter profilesListPresenter) {
    instance.presenter = profilesListPresenter;
  }

  /**
   * PinCodeHelper is written to pinCodeHelper; the same helper type is also set on the delete,
   * edit and actions profile fragments, each through its own injector.
   */
  public static void setPinCodeHelper(ProfilesListFragment instance, PinCodeHelper pinCodeHelper) {
    instance.pinCodeHelper = pinCodeHelper;
  }

  public static void setRouter(ProfilesListFragment instance, Router router) {
    instance.router = router;
  }
}

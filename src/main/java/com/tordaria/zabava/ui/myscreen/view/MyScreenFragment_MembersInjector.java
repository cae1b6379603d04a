/*
 * Five static setters give a MyScreenFragment its click and selection listeners, its
 * MyScreenPresenter, a PinCodeHelper and a Router. Each setter is a single direct assignment, so
 * there is no required order and a second call replaces the first.
 */
package com.tordaria.zabava.ui.myscreen.view;

import com.tordaria.zabava.ui.common.ItemViewClickedListener;
import com.tordaria.zabava.ui.common.ItemViewSelectedListener;
import com.tordaria.zabava.ui.myscreen.presenter.MyScreenPresenter;
import com.tordaria.zabava.utils.PinCodeHelper;
import com.tordaria.zabava.utils.Router;

public final class MyScreenFragment_MembersInjector {
  public static void setItemViewClickedListener(MyScreenFragment instance,
      ItemViewClickedListener itemViewClickedListener) {
    instance.itemViewClickedListener = itemViewClickedListener;
  }

  public static void setItemViewSelectedListener(MyScreenFragment instance,
      ItemViewSelectedListener itemViewSelectedListener) {
    instance.itemViewSelectedListener = itemViewSelectedListener;
  }

  public static void setMyScreenPresenter(MyScreenFragment instance,
      MyScreenPresenter myScreenPresenter) {
    instance.presenter = myScreenPresenter;
  }

  /**
   * PinCodeHelper goes into pinCodeHelper, and as with the other setters the value is stored
   * exactly as given, including null.
   */
  public static void setPinCodeHelper(MyScreenFragment instance, PinCodeHelper pinCodeHelper) {
    instance.pinCodeHelper = pinCodeHelper;
  }

  public static void setRouter(MyScreenFragment instance, Router router) {
    instance.router = router;
  }
}

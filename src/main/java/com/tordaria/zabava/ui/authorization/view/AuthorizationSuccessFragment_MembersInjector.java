/*
 * Stores a router and a schedulers object into an AuthorizationSuccessFragment, one static method
 * per field, in no required order.
 */
package com.tordaria.zabava.ui.authorization.view;

import com.tordaria.zabava.utils.Router;

import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class AuthorizationSuccessFragment_MembersInjector {
  public static void injectRouter(AuthorizationSuccessFragment instance, Router router) {
    instance.router = router;
  }

  public static void injectRxSchedulers(AuthorizationSuccessFragment instance,
      RxSchedulersAbs rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }
}

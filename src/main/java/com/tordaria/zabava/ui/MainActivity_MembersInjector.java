/*
 * Static setters that hand MainActivity its collaborators, one field per method, each overwriting
 * that field of the passed instance. The calls are independent and may come in any order, but each
 * must run before MainActivity first uses that field.
 */
package com.tordaria.zabava.ui;

import com.tordaria.zabava.utils.AuthorizationManager;
import com.tordaria.zabava.utils.PinCodeHelper;
import com.tordaria.zabava.utils.Router;

import ru.rt.video.app.analytic.AppLifecycleObserver;
import ru.rt.video.app.utils.rx.RxSchedulersAbs;

/**
 * The target fields cannot be private, since this separate class writes them directly.
 */
public final class MainActivity_MembersInjector {
  public static void injectAuthorizationManager(MainActivity instance,
      AuthorizationManager authorizationManager) {
    instance.authorizationManager = authorizationManager;
  }

  public static void injectPinCodeHelper(MainActivity instance,
      PinCodeHelper pinCodeHelper) {
    instance.pinCodeHelper = pinCodeHelper;
  }

  public static void injectRouter(MainActivity instance, Router router) {
    instance.router = router;
  }

  public static void injectAppLifecycleObserver(MainActivity instance,
      AppLifecycleObserver appLifecycleObserver) {
    instance.appLifecycleObserver = appLifecycleObserver;
  }

  public static void injectRxSchedulers(MainActivity instance, RxSchedulersAbs rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }
}

/*
 * Sets the Rx schedulers field on an existing PopupNotificationFragment; nothing is checked or
 * returned.
 */
package com.tordaria.zabava.notifications;

import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class PopupNotificationFragment_MembersInjector {

  public static void injectRxSchedulers(PopupNotificationFragment instance, RxSchedulersAbs rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }
}

/*
 * Sets the log spy manager, log API manager and schedulers fields of a LogsFragment, one static
 * method each, in any order.
 */
package com.tordaria.zabava.ui.developer.logs;

import ru.rt.video.app.analytic.log.LogSpyManager;
import ru.rt.video.app.utils.log.LogApiManager;
import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class LogsFragment_MembersInjector {
  public static void injectLogSpyManager(LogsFragment instance, LogSpyManager logSpyManager) {
    instance.logSpyManager = logSpyManager;
  }

  public static void injectLogApiManager(LogsFragment instance, LogApiManager logApiManager) {
    instance.logApiManager = logApiManager;
  }

  /**
   * The method is named injectRxSchedulers, but the field it writes is rxSchedulersAbs.
   */
  public static void injectRxSchedulers(LogsFragment instance, RxSchedulersAbs rxSchedulersAbs) {
    instance.rxSchedulersAbs = rxSchedulersAbs;
  }
}

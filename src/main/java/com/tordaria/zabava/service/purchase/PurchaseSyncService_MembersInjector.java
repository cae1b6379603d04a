/*
 * Sets the billing interactor and the Rx schedulers on a PurchaseSyncService through two separate
 * setters. Each setter writes one field and does nothing else, so the setters are independent of
 * each other.
 */
package com.tordaria.zabava.service.purchase;

import com.tordaria.zabava.interactors.billing.BillingInteractor;

import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class PurchaseSyncService_MembersInjector {

  public static void injectInteractor(PurchaseSyncService instance, BillingInteractor interactor) {
    instance.interactor = interactor;
  }

  public static void injectRxSchedulers(PurchaseSyncService instance, RxSchedulersAbs rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }
}

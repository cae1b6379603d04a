/*
 * Makes a PurchaseServiceDispatcher that needs only an Android context. The context provider is
 * stored by create and called once per get.
 */
package com.tordaria.zabava.service.purchase;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PurchaseServiceDispatcher_Factory implements Factory<PurchaseServiceDispatcher> {
  private final Provider<Context> contextProvider;

  private PurchaseServiceDispatcher_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PurchaseServiceDispatcher get() {
    // Each call yields a new dispatcher, even when the provider keeps returning the same context.
    return new PurchaseServiceDispatcher(contextProvider.get());
  }

  public static PurchaseServiceDispatcher_Factory create(Provider<Context> contextProvider) {
    return new PurchaseServiceDispatcher_Factory(contextProvider);
  }
}

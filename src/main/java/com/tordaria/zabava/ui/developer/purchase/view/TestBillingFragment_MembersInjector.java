/*
 * Stores a TestBillingPresenter into the presenter field of the given TestBillingFragment,
 * replacing any earlier value.
 */
package com.tordaria.zabava.ui.developer.purchase.view;

import com.tordaria.zabava.ui.developer.purchase.presenter.TestBillingPresenter;

public final class TestBillingFragment_MembersInjector {
  public static void injectPresenter(TestBillingFragment instance,
      TestBillingPresenter presenter) {
    instance.presenter = presenter;
  }
}

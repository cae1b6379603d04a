/*
 * Static helpers that fill the dependency fields of a SearchRedirectFragment. Each method writes
 * one passed-in object into one field of the given instance. The methods share no state and touch
 * separate fields, so they can run in any order. Until a method runs, its field keeps whatever
 * value it already had.
 */
package com.tordaria.zabava.system.search.redirect;

import com.tordaria.zabava.interactors.billing.SkuPriceInteractor;
import com.tordaria.zabava.interactors.service.ServiceInteractor;
import com.tordaria.zabava.interactors.tv.TvInteractor;
import com.tordaria.zabava.utils.Router;

import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class SearchRedirectFragment_MembersInjector {
  public static void injectSkuPriceInteractor(SearchRedirectFragment instance,
      SkuPriceInteractor skuPriceInteractor) {
    // There is no null check: a null argument is stored as is, and a null instance throws
    // NullPointerException.
    instance.skuPriceInteractor = skuPriceInteractor;
  }

  public static void injectServiceInteractor(SearchRedirectFragment instance,
      ServiceInteractor serviceInteractor) {
    instance.serviceInteractor = serviceInteractor;
  }

  public static void injectTvInteractor(SearchRedirectFragment instance,
      TvInteractor tvInteractor) {
    instance.tvInteractor = tvInteractor;
  }

  public static void injectRouter(SearchRedirectFragment instance, Router router) {
    instance.router = router;
  }

  public static void injectRxSchedulers(SearchRedirectFragment instance,
      RxSchedulersAbs rxSchedulers) {
    instance.rxSchedulers = rxSchedulers;
  }
}

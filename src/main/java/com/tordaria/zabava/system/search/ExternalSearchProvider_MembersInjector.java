/*
 * Fills four fields of an ExternalSearchProvider: the session interactor, the search interactor, a
 * session ID interceptor and Rx schedulers. Each setter writes exactly one field and returns
 * nothing, so calling order does not matter. Any field whose setter is not called keeps its
 * previous value.
 */
package com.tordaria.zabava.system.search;

import com.tordaria.zabava.interactors.auth.SessionInteractor;
import com.tordaria.zabava.interactors.search.SearchInteractor;

import ru.rt.video.app.api.interceptor.SessionIdInterceptor;
import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class ExternalSearchProvider_MembersInjector {

  public static void injectSessionInteractor(ExternalSearchProvider instance,
      SessionInteractor sessionInteractor) {
    instance.sessionInteractor = sessionInteractor;
  }

  public static void injectSearchInteractor(ExternalSearchProvider instance, SearchInteractor searchInteractor) {
    instance.searchInteractor = searchInteractor;
  }

  /**
   * The interceptor is stored as given; nothing here attaches it to any HTTP client.
   */
  public static void injectSessionIdInterceptor(ExternalSearchProvider instance,
      SessionIdInterceptor sessionIdInterceptor) {
    instance.sessionIdInterceptor = sessionIdInterceptor;
  }

  public static void injectSchedulers(ExternalSearchProvider instance, RxSchedulersAbs schedulers) {
    instance.schedulers = schedulers;
  }
}

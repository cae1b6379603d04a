/*
 * Gives an ErrorFragment its error presenter and resource resolver, each through its own static
 * method that assigns one field. The two calls are independent and may come in either order.
 */
package com.tordaria.zabava.ui.error.general.view;

import com.tordaria.zabava.ui.error.general.presenter.ErrorViewPresenter;

import ru.rt.video.app.utils.IResourceResolver;

public final class ErrorFragment_MembersInjector {
  public static void injectErrorViewPresenter(ErrorFragment instance,
      ErrorViewPresenter errorViewPresenter) {
    instance.presenter = errorViewPresenter;
  }

  public static void injectResourceResolver(ErrorFragment instance,
      IResourceResolver resourceResolver) {
    instance.resourceResolver = resourceResolver;
  }
}

/*
 * Sets up a PlayerErrorFragment by assigning the presenter and the resource resolver to two of its
 * fields, one static method per field, with no state shared between them.
 */
package com.tordaria.zabava.ui.error.player.view;

import com.tordaria.zabava.ui.error.player.presenter.PlayerErrorPresenter;

import ru.rt.video.app.utils.IResourceResolver;

public final class PlayerErrorFragment_MembersInjector {
  public static void injectPlayerErrorPresenter(PlayerErrorFragment instance,
      PlayerErrorPresenter playerErrorPresenter) {
    instance.presenter = playerErrorPresenter;
  }

  public static void injectResourceResolver(PlayerErrorFragment instance,
      IResourceResolver resourceResolver) {
    instance.resourceResolver = resourceResolver;
  }
}

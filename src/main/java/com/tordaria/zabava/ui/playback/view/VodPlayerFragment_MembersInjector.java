/*
 * Sets five dependencies on a VodPlayerFragment: the card presenter selector, the item click
 * listener, the VodPlayerPresenter, the Router and a MediaPlayerAnalyticsHelper. Each static
 * method does one field write and nothing else, so they can be called in any order and a repeated
 * call replaces the previous value.
 */
package com.tordaria.zabava.ui.playback.view;

import com.tordaria.zabava.ui.common.CardPresenterSelector;
import com.tordaria.zabava.ui.common.ItemViewClickedListener;
import com.tordaria.zabava.ui.playback.presenter.VodPlayerPresenter;
import com.tordaria.zabava.utils.Router;

import ru.rt.video.app.analytic.helpers.MediaPlayerAnalyticsHelper;

public final class VodPlayerFragment_MembersInjector {
  public static void setCardPresenterSelector(VodPlayerFragment instance,
      CardPresenterSelector cardPresenterSelector) {
    instance.cardPresenterSelector = cardPresenterSelector;
  }

  public static void setItemViewClickedListener(VodPlayerFragment instance,
      ItemViewClickedListener itemViewClickedListener) {
    instance.itemViewClickedListener = itemViewClickedListener;
  }

  public static void setVodPlayerPresenter(VodPlayerFragment instance,
      VodPlayerPresenter vodPlayerPresenter) {
    instance.presenter = vodPlayerPresenter;
  }

  public static void setRouter(VodPlayerFragment instance, Router router) {
    instance.router = router;
  }

  /**
   * The MediaPlayerAnalyticsHelper comes from the ru.rt.video.app.analytic.helpers package but is
   * stored the same way, straight into mediaPlayerAnalyticsHelper.
   */
  public static void setMediaPlayerAnalyticsHelper(VodPlayerFragment instance,
      MediaPlayerAnalyticsHelper mediaPlayerAnalyticsHelper) {
    instance.mediaPlayerAnalyticsHelper = mediaPlayerAnalyticsHelper;
  }
}

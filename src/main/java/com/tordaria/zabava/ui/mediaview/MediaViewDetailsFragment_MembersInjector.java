/*
 * Static setters that each store one collaborator in a field of the MediaViewDetailsFragment
 * passed in, so the fragment's dependencies are filled from outside its constructor. No method
 * reads the fragment or checks its argument. A null dependency is stored as is, and calling a
 * setter again simply overwrites the field. The fragment's fields cannot be private, since these
 * direct assignments are made from another class in the same package.
 */
package com.tordaria.zabava.ui.mediaview;

import com.tordaria.zabava.ui.common.CardPresenterSelector;
import com.tordaria.zabava.ui.common.ItemViewClickedListener;
import com.tordaria.zabava.ui.common.ItemViewSelectedListener;
import com.tordaria.zabava.ui.mediaview.cardpresenters.ChannelCardPresenter;
import com.tordaria.zabava.ui.mediaview.presenter.MediaViewPresenter;
import com.tordaria.zabava.utils.CorePreferences;
import com.tordaria.zabava.utils.Router;

public final class MediaViewDetailsFragment_MembersInjector {
  public static void setCardPresenterSelector(MediaViewDetailsFragment instance,
      CardPresenterSelector cardPresenterSelector) {
    instance.cardPresenterSelector = cardPresenterSelector;
  }

  public static void setItemViewClickedListener(MediaViewDetailsFragment instance,
      ItemViewClickedListener itemViewClickedListener) {
    instance.itemViewClickedListener = itemViewClickedListener;
  }

  public static void setItemViewSelectedListener(MediaViewDetailsFragment instance,
      ItemViewSelectedListener itemViewSelectedListener) {
    instance.itemViewSelectedListener = itemViewSelectedListener;
  }

  public static void setChannelCardPresenter(MediaViewDetailsFragment instance,
      ChannelCardPresenter channelCardPresenter) {
    instance.channelCardPresenter = channelCardPresenter;
  }

  /**
   * The MediaViewPresenter goes into the field named presenter, not one named after its type, so
   * renaming that field means changing this assignment too.
   */
  public static void setMediaViewPresenter(MediaViewDetailsFragment instance,
      MediaViewPresenter mediaViewPresenter) {
    instance.presenter = mediaViewPresenter;
  }

  public static void setCorePreferences(MediaViewDetailsFragment instance,
      CorePreferences corePreferences) {
    instance.corePreferences = corePreferences;
  }

  public static void setRouter(MediaViewDetailsFragment instance, Router router) {
    instance.router = router;
  }
}

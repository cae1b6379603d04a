/*
 * Fills the collaborator fields of a MediaViewFragment, with one static setter for each of its
 * eleven dependencies. Each setter writes straight into its fragment field without reading any
 * existing state, so the calls can come in any order and a repeated call just replaces the earlier
 * value. Passing a null instance throws NullPointerException at the assignment, while a null
 * dependency is stored without complaint.
 */
package com.tordaria.zabava.ui.mediaview.view;

import com.tordaria.zabava.interactors.tv.TvInteractor;
import com.tordaria.zabava.ui.common.CardPresenterSelector;
import com.tordaria.zabava.ui.common.ItemViewClickedListener;
import com.tordaria.zabava.ui.common.ItemViewSelectedListener;
import com.tordaria.zabava.ui.mediaview.cardpresenters.ChannelCardPresenter;
import com.tordaria.zabava.ui.mediaview.cardpresenters.EpgCardPresenter;
import com.tordaria.zabava.ui.mediaview.cardpresenters.MatrosovChannelCardPresenter;
import com.tordaria.zabava.ui.mediaview.presenter.MediaViewPresenter;
import com.tordaria.zabava.utils.CorePreferences;
import com.tordaria.zabava.utils.Router;

import ru.rt.video.app.utils.rx.RxSchedulersAbs;

public final class MediaViewFragment_MembersInjector {
  public static void setTvInteractor(MediaViewFragment instance, TvInteractor tvInteractor) {
    instance.tvInteractor = tvInteractor;
  }

  public static void setCardPresenterSelector(MediaViewFragment instance,
      CardPresenterSelector cardPresenterSelector) {
    instance.cardPresenterSelector = cardPresenterSelector;
  }

  public static void setItemViewClickedListener(MediaViewFragment instance,
      ItemViewClickedListener itemViewClickedListener) {
    instance.itemViewClickedListener = itemViewClickedListener;
  }

  public static void setItemViewSelectedListener(MediaViewFragment instance,
      ItemViewSelectedListener itemViewSelectedListener) {
    instance.itemViewSelectedListener = itemViewSelectedListener;
  }

  public static void setChannelCardPresenter(MediaViewFragment instance,
      ChannelCardPresenter channelCardPresenter) {
    instance.channelCardPresenter = channelCardPresenter;
  }

  public static void setEpgCardPresenter(MediaViewFragment instance,
      EpgCardPresenter epgCardPresenter) {
    instance.epgCardPresenter = epgCardPresenter;
  }

  /**
   * The MatrosovChannelCardPresenter is kept in the field matrosovPresenter, apart from the
   * ChannelCardPresenter set just above, so the fragment holds both presenters at once.
   */
  public static void setMatrosovChannelCardPresenter(MediaViewFragment instance,
      MatrosovChannelCardPresenter matrosovPresenter) {
    instance.matrosovPresenter = matrosovPresenter;
  }

  /**
   * Stored under the generic field name presenter.
   */
  public static void setMediaViewPresenter(MediaViewFragment instance,
      MediaViewPresenter mediaViewPresenter) {
    instance.presenter = mediaViewPresenter;
  }

  public static void setCorePreferences(MediaViewFragment instance,
      CorePreferences corePreferences) {
    instance.corePreferences = corePreferences;
  }

  public static void setRouter(MediaViewFragment instance, Router router) {
    instance.router = router;
  }

  /**
   * The RxSchedulersAbs instance goes into the field rxSchedulers, so the setter name and the
   * field name differ; search by the field name when tracing where it is used.
   */
  public static void setRxSchedulersAbs(MediaViewFragment instance,
      RxSchedulersAbs rxSchedulersAbs) {
    instance.rxSchedulers = rxSchedulersAbs;
  }
}

/*
 * Fills an EpgFragment's fields with its presenters, router and TV preferences, one static setter
 * per field. The methods share no state and don't depend on each other's order. Nothing here
 * checks for null, so a null argument is stored as given.
 */
package com.tordaria.zabava.ui.epg.tvguide.view;

import com.tordaria.zabava.ui.epg.tvguide.presenter.EpgPresenter;
import com.tordaria.zabava.ui.epg.tvguide.presenter.TvGuideChannelDemoPresenter;
import com.tordaria.zabava.utils.Router;
import com.tordaria.zabava.utils.TvPreferences;

public final class EpgFragment_MembersInjector {
  public static void injectEpgPresenter(EpgFragment instance, EpgPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectTvGuideChannelDemoPresenter(EpgFragment instance,
      TvGuideChannelDemoPresenter channelDemoPresenter) {
    instance.channelDemoPresenter = channelDemoPresenter;
  }

  public static void injectRouter(EpgFragment instance, Router router) {
    instance.router = router;
  }

  public static void injectTvPrefs(EpgFragment instance, TvPreferences tvPrefs) {
    instance.tvPrefs = tvPrefs;
  }
}

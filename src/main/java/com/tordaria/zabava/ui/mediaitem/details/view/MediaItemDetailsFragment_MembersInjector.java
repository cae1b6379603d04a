/*
 * Wires a MediaItemDetailsFragment by storing its presenter, router, click listener, analytics
 * helper and two card presenter selectors in fields of the fragment. Each static method sets
 * exactly one field and touches nothing else, so the caller may invoke them in any order, as long
 * as all run before the fragment uses them.
 */
package com.tordaria.zabava.ui.mediaitem.details.view;

import com.tordaria.zabava.ui.common.CardPresenterSelector;
import com.tordaria.zabava.ui.common.ItemViewClickedListener;
import com.tordaria.zabava.ui.mediaitem.details.presenter.MediaItemDetailsPresenter;
import com.tordaria.zabava.utils.Router;

import ru.rt.video.app.analytic.helpers.MediaPlayerAnalyticsHelper;

public final class MediaItemDetailsFragment_MembersInjector {
  public static void injectCardPresenterSelector(MediaItemDetailsFragment instance,
      CardPresenterSelector cardPresenterSelector) {
    instance.cardPresenterSelector = cardPresenterSelector;
  }

  public static void injectItemViewClickedListener(MediaItemDetailsFragment instance,
      ItemViewClickedListener itemViewClickedListener) {
    instance.itemViewClickedListener = itemViewClickedListener;
  }

  public static void injectMediaItemDetailsPresenter(MediaItemDetailsFragment instance,
      MediaItemDetailsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRouter(MediaItemDetailsFragment instance, Router router) {
    instance.router = router;
  }

  /**
   * The helper is stored in the mediaPlayerAnalyticsHelper field, whose name differs from this
   * method's.
   */
  public static void injectAnalyticsHelper(MediaItemDetailsFragment instance,
      MediaPlayerAnalyticsHelper analyticsHelper) {
    instance.mediaPlayerAnalyticsHelper = analyticsHelper;
  }

  /**
   * This second CardPresenterSelector goes into cardWithRatingPresenterSelector, not
   * cardPresenterSelector, so the two selectors of the same type stay separate. Swapping the
   * arguments of the two selector calls would swap which selector each field holds.
   */
  public static void injectSecondaryCardPresenterSelector(MediaItemDetailsFragment instance,
      CardPresenterSelector secondaryCardPresenterSelector) {
    instance.cardWithRatingPresenterSelector = secondaryCardPresenterSelector;
  }
}

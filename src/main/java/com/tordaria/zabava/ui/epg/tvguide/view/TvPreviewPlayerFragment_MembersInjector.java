/*
 * Hands a TvPreviewPlayerFragment its player analytics helper by assigning it to the fragment's
 * analyticsHelper field.
 */
package com.tordaria.zabava.ui.epg.tvguide.view;

import ru.rt.video.app.analytic.helpers.TvPlayerAnalyticsHelper;

public final class TvPreviewPlayerFragment_MembersInjector {
  public static void injectAnalyticsHelper(TvPreviewPlayerFragment instance,
      TvPlayerAnalyticsHelper analyticsHelper) {
    instance.analyticsHelper = analyticsHelper;
  }
}

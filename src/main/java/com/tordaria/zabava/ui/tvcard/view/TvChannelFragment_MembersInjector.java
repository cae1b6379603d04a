/*
 * Three static setters fill a TvChannelFragment's presenter, router and analytics helper fields.
 * Each is a single unchecked assignment that does not depend on the other two.
 */
package com.tordaria.zabava.ui.tvcard.view;

import com.tordaria.zabava.ui.tvcard.presenter.TvChannelPresenter;
import com.tordaria.zabava.utils.Router;

import ru.rt.video.app.analytic.helpers.TvPlayerAnalyticsHelper;

public final class TvChannelFragment_MembersInjector {
    public static void injectPresenter(TvChannelFragment instance, TvChannelPresenter tvChannelPresenter) {
        instance.presenter = tvChannelPresenter;
    }

    public static void injectRouter(TvChannelFragment instance, Router router) {
        instance.router = router;
    }

    /**
     * Writes into the field tvPlayerAnalyticsHelper.
     */
    public static void injectAnalyticsHelper(TvChannelFragment instance, TvPlayerAnalyticsHelper tvPlayerAnalyticsHelper) {
        instance.tvPlayerAnalyticsHelper = tvPlayerAnalyticsHelper;
    }
}

/*
 * Static setters write a TvChannelDemoPresenter and a Router into the matching fields of a
 * TvChannelDemoFragment, and they are independent, unchecked and overwrite earlier values.
 */
package com.tordaria.zabava.ui.tvcard.demo.view;

import com.tordaria.zabava.ui.tvcard.demo.presenter.TvChannelDemoPresenter;
import com.tordaria.zabava.utils.Router;

public final class TvChannelDemoFragment_MembersInjector {
    public static void injectPresenter(TvChannelDemoFragment instance, TvChannelDemoPresenter tvChannelDemoPresenter) {
        instance.presenter = tvChannelDemoPresenter;
    }

    public static void injectRouter(TvChannelDemoFragment instance, Router router) {
        instance.router = router;
    }
}

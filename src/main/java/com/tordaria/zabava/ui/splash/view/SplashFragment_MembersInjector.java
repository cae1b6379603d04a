/*
 * Two static setters place a SplashPresenter and a Router into a SplashFragment's fields, and each
 * simply overwrites its field, null included.
 */
package com.tordaria.zabava.ui.splash.view;

import com.tordaria.zabava.ui.splash.presenter.SplashPresenter;

public final class SplashFragment_MembersInjector {
    public static void injectPresenter(SplashFragment instance, SplashPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectRouter(SplashFragment instance, com.tordaria.zabava.utils.Router router) {
        instance.router = router;
    }
}

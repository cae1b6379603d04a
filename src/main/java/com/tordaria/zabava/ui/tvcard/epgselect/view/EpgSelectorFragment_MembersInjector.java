/*
 * Assigns an EpgSelectorPresenter and a Router to an EpgSelectorFragment's presenter and router
 * fields through two independent static setters that perform no validation.
 */
package com.tordaria.zabava.ui.tvcard.epgselect.view;

import com.tordaria.zabava.ui.tvcard.epgselect.presenter.EpgSelectorPresenter;
import com.tordaria.zabava.utils.Router;

public final class EpgSelectorFragment_MembersInjector {
    public static void injectPresenter(EpgSelectorFragment instance, EpgSelectorPresenter epgSelectorPresenter) {
        instance.presenter = epgSelectorPresenter;
    }

    public static void injectRouter(EpgSelectorFragment instance, Router router) {
        instance.router = router;
    }
}

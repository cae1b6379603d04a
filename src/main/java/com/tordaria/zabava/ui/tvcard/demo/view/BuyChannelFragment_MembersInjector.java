/*
 * Four static setters fill a BuyChannelFragment's presenter, preferences, period and router fields
 * one by one. None depends on another, so they may run in any order, and each simply replaces the
 * field's current value.
 */
package com.tordaria.zabava.ui.tvcard.demo.view;

import com.tordaria.zabava.ui.tvcard.demo.presenter.BuyChannelPresenter;
import com.tordaria.zabava.utils.CorePreferences;
import com.tordaria.zabava.utils.Period;
import com.tordaria.zabava.utils.Router;

public final class BuyChannelFragment_MembersInjector {
    public static void injectPresenter(BuyChannelFragment instance, BuyChannelPresenter buyChannelPresenter) {
        instance.presenter = buyChannelPresenter;
    }

    /**
     * The field written here is corePreferences.
     */
    public static void injectPreferences(BuyChannelFragment instance, CorePreferences preferences) {
        instance.corePreferences = preferences;
    }

    public static void injectPeriod(BuyChannelFragment instance, Period period) {
        instance.period = period;
    }

    public static void injectRouter(BuyChannelFragment instance, Router router) {
        instance.router = router;
    }
}

/*
 * Static setters that hand one dependency each to a SettingsFragment by writing straight into its
 * fields. They do no null check and overwrite whatever the field held. Each call must therefore
 * come after the fragment exists and before any code that reads the field.
 */
package com.tordaria.zabava.ui.settings.view;

import com.tordaria.zabava.ui.common.ItemViewClickedListener;
import com.tordaria.zabava.ui.settings.SettingsActionPresenter;
import com.tordaria.zabava.ui.settings.presenter.SettingsPresenter;
import com.tordaria.zabava.utils.PinCodeHelper;
import com.tordaria.zabava.utils.Router;

public final class SettingsFragment_MembersInjector {
    /**
     * Stores the listener in the field named itemClickListener, not itemViewClickedListener.
     */
    public static void injectItemViewClickedListener(SettingsFragment instance, ItemViewClickedListener itemViewClickedListener) {
        instance.itemClickListener = itemViewClickedListener;
    }

    public static void injectSettingsActionPresenter(SettingsFragment instance, SettingsActionPresenter settingsActionPresenter) {
        instance.settingsActionPresenter = settingsActionPresenter;
    }

    public static void injectSettingsPresenter(SettingsFragment instance, SettingsPresenter settingsPresenter) {
        instance.presenter = settingsPresenter;
    }

    public static void injectPinCodeHelper(SettingsFragment instance, PinCodeHelper pinCodeHelper) {
        instance.pinCodeHelper = pinCodeHelper;
    }

    public static void injectRouter(SettingsFragment instance, Router router) {
        instance.router = router;
    }
}

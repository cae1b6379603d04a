/*
 * Lists the settings entries, each pairing a string resource for its title with a drawable for its
 * icon; SettingsActionPresenter reads both fields to draw a card.
 */
package com.tordaria.zabava.ui.settings

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.rt.video.app.tv1503.R

enum class SettingsAction(
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int
) {
    MANAGE_PROFILES(R.string.settings_profiles, R.drawable.account_settings_profiles),
    ACCOUNT_SETTINGS(R.string.account_settings, R.drawable.settings_account_settings),
    DEVICES(R.string.settings_devices, R.drawable.settings_devices),
    TERMS(R.string.settings_terms, R.drawable.settings_terms),
    EXIT_MULTISCREEN(R.string.settings_exit_multiscreen, R.drawable.settings_exit),
    ACTIVATE_PROMOCODE(R.string.settings_activate_promocode, R.drawable.settings_activate_promocode)
}

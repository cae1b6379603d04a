/*
 * Lists the account settings actions, each pairing a title string resource with an icon drawable
 * resource. The change and attach actions for phone share one icon, and so do those for email.
 */
package com.tordaria.zabava.ui.accountsettings

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.rt.video.app.tv1503.R

public enum class AccountSettingsAction(@StringRes public val titleRes: Int, @DrawableRes public val iconRes: Int) {
    CHANGE_PHONE(R.string.account_settings_change_phone, R.drawable.account_settings_phone),
    CHANGE_EMAIL(R.string.account_settings_change_email, R.drawable.account_settings_email),
    CHANGE_PASSWORD(R.string.account_settings_change_password, R.drawable.account_settings_password),
    ATTACH_PHONE(R.string.account_settings_attach_phone, R.drawable.account_settings_phone),
    ATTACH_EMAIL(R.string.account_settings_attach_email, R.drawable.account_settings_email),
}

/*
 * Holds one selectable action: its id, its title resource and optional resend settings.
 */
package com.tordaria.zabava.ui.accountsettings.change.common

data class AccountSettingsChangeAction(
    val id: Long,
    val titleResId: Int,
    val isResendAction: Boolean = false,
    val resendAfterSeconds: Int = 0
)

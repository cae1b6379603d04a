/*
 * Lists what the change-settings screen can be told to do: show an error or step text, list
 * actions with the last chosen id, take a settings-change response, and set up its input field.
 * Progress and navigation come from the parent interfaces.
 */
package com.tordaria.zabava.ui.accountsettings.change.view

import com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangeAction
import com.tordaria.zabava.ui.common.moxy.leanback.MvpProgressView
import com.tordaria.zabava.ui.common.moxy.leanback.NavigableView
import ru.rt.video.app.networkdata.data.NotificationResponse

interface AccountSettingsChangeView : MvpProgressView, NavigableView {
    fun showError(message: String)
    fun showStepInfo(title: String, info: String)
    fun showActions(actions: List<AccountSettingsChangeAction>, lastSelectedActionId: Long)
    fun onChangeSettingsResponse(response: NotificationResponse)
    fun enableAutoAcceptForInputField(accountNumber: Int)
    fun applyPasswordTransformation()
    fun applyPhoneTransformation()
    fun setInputTypeAsNumber()
}

/*
 * Lists the calls the presenter makes on the account settings screen: open a warning dialog, show
 * a message, set the phone and email contacts, and replace the action list.
 */
package com.tordaria.zabava.ui.accountsettings.view

import com.tordaria.zabava.ui.accountsettings.AccountSettingsAction
import com.tordaria.zabava.ui.common.guided.GuidedStepMultipleActionsFragment
import com.tordaria.zabava.ui.common.moxy.leanback.NavigableView

/**
 * Presenter-driven contract; navigate comes from NavigableView.
 */
interface IAccountSettingsView : NavigableView {
    fun showWarningDialog(params: GuidedStepMultipleActionsFragment.WarningParams)
    fun showMessage(message: String)
    fun setContacts(phone: String, email: String)
    fun setActions(actions: List<AccountSettingsAction>)
}

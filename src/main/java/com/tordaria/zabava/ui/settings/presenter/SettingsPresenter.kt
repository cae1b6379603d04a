/*
 * Presenter for the settings screen: on first view attach it sends the view its menu actions, and
 * it runs any (Router) -> Unit step, the type of the Open…Navigation objects, through the view
 * behind an authorization check.
 */
package com.tordaria.zabava.ui.settings.presenter

import com.tordaria.zabava.ui.common.moxy.leanback.BaseMvpPresenter
import com.tordaria.zabava.ui.settings.SettingsAction
import com.tordaria.zabava.ui.settings.view.SettingsView
import com.tordaria.zabava.utils.AuthorizationManager
import com.tordaria.zabava.utils.CorePreferences
import com.tordaria.zabava.utils.PinCodeHelper
import com.tordaria.zabava.utils.Router

class SettingsPresenter(
    @JvmField var pinCodeHelper: PinCodeHelper,
    private var corePreferences: CorePreferences
) : BaseMvpPresenter<SettingsView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val actions = mutableListOf(
            SettingsAction.ACTIVATE_PROMOCODE,
            SettingsAction.MANAGE_PROFILES,
            SettingsAction.ACCOUNT_SETTINGS,
            SettingsAction.DEVICES,
            SettingsAction.TERMS
        )
        // The exit action is added only when the stored login flag is true, and a missing flag
        // counts as false, so the view gets five actions logged out and six logged in.
        if (corePreferences.isLoggedIn.getValueOrDefault(false)) {
            actions.add(SettingsAction.EXIT_MULTISCREEN)
        }
        viewState.onActionsCreated(actions)
    }

    /**
     * Passes the router to the step only inside requireAuthorization; the first lambda records
     * SHOW_SETTINGS_SCREEN as the authorization manager's pending action.
     */
    fun startNewScreen(func: (Router) -> Unit) {
        viewState.navigate {
            requireAuthorization({ authorizationManager ->
                authorizationManager.pendingAction = AuthorizationManager.ActionAfterAuthorization.SHOW_SETTINGS_SCREEN
            }) { func(this) }
        }
    }
}

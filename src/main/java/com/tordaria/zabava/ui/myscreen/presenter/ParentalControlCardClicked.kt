/*
 * Handler for the parental control card: it requires authorization and then opens the profiles
 * screen.
 */
package com.tordaria.zabava.ui.myscreen.presenter

import com.tordaria.zabava.utils.AuthorizationManager
import com.tordaria.zabava.utils.Router

internal class ParentalControlCardClicked(private val presenter: MyScreenPresenter) :
    (Router) -> Unit {

    override fun invoke(router: Router) {
        // The first lambda sets its argument's pendingAction to SHOW_PROFILES_SCREEN; the second
        // navigates the presenter's view to openProfiles.
        router.requireAuthorization(
            { it.pendingAction = AuthorizationManager.ActionAfterAuthorization.SHOW_PROFILES_SCREEN },
            { presenter.view.navigate { openProfiles() } }
        )
    }
}

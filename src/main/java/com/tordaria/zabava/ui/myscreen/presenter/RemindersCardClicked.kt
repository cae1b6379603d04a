/*
 * Handler for the reminders card: it requires authorization and then opens the reminders screen.
 */
package com.tordaria.zabava.ui.myscreen.presenter

import com.tordaria.zabava.utils.AuthorizationManager
import com.tordaria.zabava.utils.Router

internal class RemindersCardClicked(private val presenter: MyScreenPresenter) : (Router) -> Unit {

    override fun invoke(router: Router) {
        // The first lambda sets its argument's pendingAction to SHOW_REMINDERS_SCREEN; the second
        // navigates the presenter's view to openReminders.
        router.requireAuthorization(
            { it.pendingAction = AuthorizationManager.ActionAfterAuthorization.SHOW_REMINDERS_SCREEN },
            { presenter.view.navigate { openReminders() } }
        )
    }
}

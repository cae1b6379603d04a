/*
 * Returns a router action for the epg details screen that hands Router.requireAuthorization two
 * lambdas: one saving channel, epg and the reminder action, one toggling the reminder.
 */
package com.tordaria.zabava.ui.epg.details.presenter

import com.tordaria.zabava.utils.AuthorizationManager
import com.tordaria.zabava.utils.Router

/**
 * Records the pending reminder action for authorization; the toggle reads epg.hasReminder at click
 * time.
 */
internal fun EpgDetailsPresenter.ToggleReminderNavigation(): (Router) -> Unit {
    // channel and epg are read from the presenter when each lambda runs, not when this function is
    // called.
    return { router: Router ->
            router.requireAuthorization({ authorizationManager: AuthorizationManager ->
                authorizationManager.setEpgDetailsAction(channel, epg,
                    AuthorizationManager.ActionAfterAuthorization.ADD_EPG_TO_REMINDERS_FROM_DETAILS_SCREEN)
            }, {
                if (epg.hasReminder)
                    removeFromReminders(epg.id)
                else
                    addToReminders()
            })
        }

}

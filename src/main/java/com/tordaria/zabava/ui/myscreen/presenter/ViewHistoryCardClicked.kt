/*
 * Handler for the views history card: it requires authorization and then opens the saved media
 * positions.
 */
package com.tordaria.zabava.ui.myscreen.presenter

import com.tordaria.zabava.utils.AuthorizationManager
import com.tordaria.zabava.utils.Router

internal class ViewHistoryCardClicked(private val presenter: MyScreenPresenter) : (Router) -> Unit {

    override fun invoke(router: Router) {
        // The first lambda sets its argument's pendingAction to SHOW_HISTORY_SCREEN; the second
        // navigates the view to openMediaPositions.
        router.requireAuthorization(
            { it.pendingAction = AuthorizationManager.ActionAfterAuthorization.SHOW_HISTORY_SCREEN },
            { presenter.view.navigate { openMediaPositions() } }
        )
    }
}

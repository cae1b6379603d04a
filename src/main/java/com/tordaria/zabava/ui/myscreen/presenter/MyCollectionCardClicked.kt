/*
 * Handler for the collection card: it asks the Router to require authorization before it opens the
 * collection screen.
 */
package com.tordaria.zabava.ui.myscreen.presenter

import com.tordaria.zabava.utils.AuthorizationManager
import com.tordaria.zabava.utils.Router

internal class MyCollectionCardClicked(private val presenter: MyScreenPresenter) :
    (Router) -> Unit {

    override fun invoke(router: Router) {
        // The first lambda sets its argument's pendingAction to the collection screen; the second
        // navigates the view to it.
        router.requireAuthorization(
            { it.pendingAction = AuthorizationManager.ActionAfterAuthorization.SHOW_MY_COLLECTION_SCREEN },
            { presenter.view.navigate { openMyCollection() } }
        )
    }
}

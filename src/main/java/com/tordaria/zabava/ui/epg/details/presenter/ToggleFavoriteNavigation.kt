/*
 * Builds navigation for the favorite action. Router.requireAuthorization receives two lambdas: the
 * first records an add-to-collection action for the channel and programme, and the second removes
 * or adds the favorite.
 */
package com.tordaria.zabava.ui.epg.details.presenter

import com.tordaria.zabava.utils.AuthorizationManager
import com.tordaria.zabava.utils.Router

internal fun EpgDetailsPresenter.ToggleFavoriteNavigation(): (Router) -> Unit {
    return { router: Router ->
            router.requireAuthorization({ authorizationManager: AuthorizationManager ->
                authorizationManager.setEpgDetailsAction(channel, epg,
                    AuthorizationManager.ActionAfterAuthorization.ADD_EPG_TO_MY_COLLECTION_FROM_DETAILS_SCREEN)
            }, {
                // The flag is read at run time. The add and remove calls flip it on subscribe, and
                // their shared click lock drops a second toggle while a request runs.
                if (epg.isFavorite)
                    removeFromFavorites(epg.id)
                else
                    addToFavorites(epg.id)
            })
        }

}

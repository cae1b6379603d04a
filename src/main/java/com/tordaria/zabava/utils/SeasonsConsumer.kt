/*
 * Opens the seasons screen only for non-null data that has seasons, preselecting the season whose
 * id equals the manager's selectedSeasonId, or null when none matches. Otherwise it shows the
 * no-rights toast.
 */
package com.tordaria.zabava.utils

import com.tordaria.zabava.R
import com.tordaria.zabava.interactors.mediaitem.MediaItemData

import es.dmoral.toasty.Toasty

import io.reactivex.functions.Consumer

class SeasonsConsumer(
    private val authorizationManager: AuthorizationManager,
    private val router: Router
) : Consumer<Any> {

    override fun accept(mediaItemData: Any?) {
        // Because && short-circuits, the cast runs only on non-null input, and the smart cast then
        // lets the following lines use MediaItemData members directly.
        if (mediaItemData != null && (mediaItemData as MediaItemData).hasSeasons()) {
            val season = mediaItemData.seasons?.items
                ?.find { season -> season.id == authorizationManager.selectedSeasonId }
            router.openSeasons(mediaItemData, season)
        } else {
            Toasty.error(
                router.context,
                authorizationManager.resourceResolver.getText(R.string.you_dont_have_rights_to_open_this_content)
            ).show()
        }
    }
}

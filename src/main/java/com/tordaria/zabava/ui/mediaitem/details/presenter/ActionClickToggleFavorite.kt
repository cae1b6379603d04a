/*
 * Router action for the favourite button. It passes two callbacks to the router's authorization
 * check. One records this item's id with the add-to-collection action on the object it receives.
 * The other adds or removes the favourite through the presenter.
 */
package com.tordaria.zabava.ui.mediaitem.details.presenter

import com.tordaria.zabava.utils.AuthorizationManager
import com.tordaria.zabava.utils.Router
import ru.rt.video.app.networkdata.data.ContentType
import ru.rt.video.app.networkdata.data.MediaItemFullInfo

class ActionClickToggleFavorite(
	private val presenter: MediaItemDetailsPresenter,
	private val info: MediaItemFullInfo
) : (Router) -> Unit {
	override fun invoke(router: Router) {
		router.requireAuthorization(
			{ it.setMediaItemAction(info.id, AuthorizationManager.ActionAfterAuthorization.ADD_MEDIA_ITEM_TO_MY_COLLECTION) },
			{
				// The direction follows info.isFavorite at the moment of the click, and the
				// presenter's favourite methods change that flag on the item it holds, so the flag
				// is not fixed at construction.
				if (info.isFavorite) {
					presenter.removeFromFavorites(ContentType.MEDIA_ITEM, info.id)
				} else {
					presenter.addToFavorites(ContentType.MEDIA_ITEM, info.id)
				}
			}
		)
	}
}

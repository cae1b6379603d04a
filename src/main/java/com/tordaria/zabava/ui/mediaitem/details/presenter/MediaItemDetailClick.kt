/*
 * Router action for a detail row of a media item. With a filter item, it starts the media item
 * list filtered by that item. Without one, it opens search.
 */
package com.tordaria.zabava.ui.mediaitem.details.presenter

import com.tordaria.zabava.ui.mediaitem.list.FilterDataItem
import com.tordaria.zabava.ui.mediaitem.list.MediaItemListActivity
import com.tordaria.zabava.ui.mediaview.cardpresenters.MediaItemDetail
import com.tordaria.zabava.utils.Router
import ru.rt.video.app.networkdata.data.Person

class MediaItemDetailClick(private val presenter: MediaItemDetailsPresenter,
						   private val item: FilterDataItem?,
						   private val detail: MediaItemDetail
) : (Router) -> Unit {
	override fun invoke(router: Router) {
		if (item != null) {
			// The category id comes from the presenter's first genre and is 0 when the item has no
			// genres. The built intent is handed to router.startIntent.
			MediaItemListActivity.createFilterItemIntent(
				item,
				presenter.getDefaultGenreCategoryId(),
				router.context
			).let(router::startIntent)
		} else {
			// A Person payload searches by the person's name. Any other payload, or none, searches
			// by the row's text.
			router.openSearch(
				(detail.payload as? Person)?.name ?: detail.text
			)
		}
	}
}

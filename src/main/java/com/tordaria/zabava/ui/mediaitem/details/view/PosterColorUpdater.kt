/*
 * Recolours the background of media item detail cards in any list row whose first item is such a
 * card, then redraws the whole row.
 */
package com.tordaria.zabava.ui.mediaitem.details.view

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRow

import com.tordaria.zabava.ui.mediaview.cardpresenters.MediaItemDetail
import com.tordaria.zabava.utils.forEachItem

class PosterColorUpdater(private val backgroundColor: Int) : (Any) -> Unit {
    override fun invoke(item: Any) {
        if (item is ListRow) {
            if (item.adapter.size() > 0
                    && item.adapter.get(0) is MediaItemDetail) {
                // Only the first item is checked but every item is cast, so the row must hold
                // detail cards only. An empty row is skipped.
                item.adapter.forEachItem { (it as MediaItemDetail).backgroundColor = backgroundColor }
                (item.adapter as ArrayObjectAdapter).notifyArrayItemRangeChanged(0, item.adapter.size())
            }
        }
    }
}

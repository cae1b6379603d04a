/*
 * Refills a tab list row presenter's custom adapter with the given tab's items, replacing all
 * previous content. Objects of any other type are ignored.
 */
package com.tordaria.zabava.ui.mediaitem.details.view

import com.tordaria.zabava.ui.mediaview.MediaViewRowsCreator

import ru.rt.video.app.networkdata.data.mediaview.Tab

class RatingTabUpdater(private val tab: Tab) : (Any) -> Unit {
    override fun invoke(item: Any) {
        if (item is MediaViewRowsCreator.TabListRowPresenter) {
            with(item.customAdapter) {
                clear()
                addAll(0, tab.items.map { it.item })
            }
        }
    }
}

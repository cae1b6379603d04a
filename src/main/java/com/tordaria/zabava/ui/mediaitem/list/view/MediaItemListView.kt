/*
 * Display contract for a media item list screen: it receives a media view, items, filters or both
 * at once, and loading state and text messages.
 */
package com.tordaria.zabava.ui.mediaitem.list.view

import com.tordaria.zabava.ui.mediaitem.list.FilterItem
import ru.rt.video.app.networkdata.data.MediaItem
import ru.rt.video.app.networkdata.data.mediaview.MediaView

interface MediaItemListView {
    fun showMediaView(mediaView: MediaView)

    fun showItems(items: List<MediaItem>)

    fun showFilters(filters: List<FilterItem>)

    fun showFiltersAndItems(filters: List<FilterItem>, items: List<MediaItem>)

    fun showLoading()

    fun hideLoading()

    fun showMessage(text: String)
}

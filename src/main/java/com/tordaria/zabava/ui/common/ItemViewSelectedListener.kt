/*
 * Turns item selection into background updates. The image URL is picked by the item's type: the
 * first Banner image, the MediaItem logo, or the Service image. It is then handed to the
 * background manager, and an optional filter can veto the update.
 */
package com.tordaria.zabava.ui.common

import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import ru.rt.video.app.networkdata.data.MediaItem
import ru.rt.video.app.networkdata.data.Service
import ru.rt.video.app.networkdata.data.mediaview.Banner

class ItemViewSelectedListener(var backgroundManager: BackgroundManagerDelegate) : OnItemViewSelectedListener {

    var filter: ((Any?) -> Boolean)? = null

    override fun onItemSelected(itemViewHolder: Presenter.ViewHolder?, item: Any?, rowViewHolder: RowPresenter.ViewHolder?, row: Row?) {
        updateBackgroundImage(item)
    }

    fun updateBackgroundImage(item: Any?) {
        // Only a filter returning true skips the update. A null filter or a false result lets it
        // go ahead.
        if (filter?.invoke(item) == true) return

        val url = when (item) {
            is Banner -> item.images.firstOrNull()
            is MediaItem -> item.logo
            is Service -> item.image
            else -> null
        }
        // Items of other types, or items with no URL, leave the background manager untouched.
        if (url != null) {
            backgroundManager.backgroundUri = url
            backgroundManager.updateBackgroundDelayed()
        }
    }
}

/*
 * Shows the search redirect screen, which only sets its layout, and builds "TYPE/id" redirect
 * paths from search result items of four model types.
 */
package com.tordaria.zabava.system.search.redirect

import android.os.Bundle
import com.tordaria.zabava.ui.common.BaseActivity
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.MediaItem
import ru.rt.video.app.networkdata.data.Service
import ru.rt.video.app.tv1503.R

class SearchRedirectActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.search_redirect_activity)
    }

    companion object {
        /**
         * A MediaItem with id 42 gives "MEDIA_ITEM/42". The prefix is the enum constant's name, so
         * renaming a constant changes every path built from it. Any item that is not one of the
         * four types throws.
         */
        fun buildRedirectPath(item: Any): String {
            return when (item) {
                is MediaItem -> SearchRedirectTargetType.MEDIA_ITEM.name + "/" + item.id
                is Epg -> SearchRedirectTargetType.EPG.name + "/" + item.id
                is Channel -> SearchRedirectTargetType.CHANNEL.name + "/" + item.id
                is Service -> SearchRedirectTargetType.SERVICE.name + "/" + item.id
                else -> throw IllegalArgumentException("Unknown item type: $item")
            }
        }
    }
}

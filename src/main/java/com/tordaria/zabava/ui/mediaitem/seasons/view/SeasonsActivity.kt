/*
 * Screen that lets the user pick a season from the seasons available for a media item. The
 * activity itself only inflates its layout, and createIntent packs the media item data and the
 * season to highlight into the launching intent.
 */
package com.tordaria.zabava.ui.mediaitem.seasons.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tordaria.zabava.interactors.mediaitem.MediaItemData
import com.tordaria.zabava.ui.common.BaseActivity
import ru.rt.video.app.networkdata.data.Season
import ru.rt.video.app.tv1503.R

/**
 * Шаблон меню выбора сезона для медиа-контента. <br></br>
 * Позволяет выбрать сезон из списка доступных для показа. <br></br>
 */
class SeasonsActivity : BaseActivity() {
    private var highlightEnabled = false

    override fun isBackEnabled() = highlightEnabled

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.seasons_activity)
    }

    companion object {
        /**
         * season may be null, and then the highlight extra is stored as null; any code that reads
         * these extras must use the same two key strings.
         */
        fun createIntent(mediaItemData: MediaItemData, season: Season?, context: Context): Intent {
            return Intent(context, SeasonsActivity::class.java).apply {
                putExtra("extra_media_item_data", mediaItemData)
                putExtra("extra_highlight_season", season)
            }
        }
    }
}

/*
 * Hosts the sale screen. createIntent packs a media item and a shelf block into extras under fixed
 * string keys, and onCreate only inflates the layout.
 */
package com.tordaria.zabava.ui.salescreen

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tordaria.zabava.ui.common.BaseActivity
import ru.rt.video.app.networkdata.data.MediaItemFullInfo
import ru.rt.video.app.networkdata.data.mediaview.ShelfMediaBlock
import ru.rt.video.app.tv1503.R

class SaleScreenActivity : BaseActivity() {

    companion object {
        /**
         * Readers of these extras must use the same two key strings.
         */
        fun createIntent(mediaItem: MediaItemFullInfo, mediaBlock: ShelfMediaBlock, context: Context) =
            Intent(context, SaleScreenActivity::class.java)
                .putExtra("EXTRA_SALE_SCREEN_MEDIA_ITEM", mediaItem)
                .putExtra("EXTRA_SALE_SCREEN_RECOMMENDATION_BLOCK", mediaBlock)
    }

    private var isContentLoaded = false

    /**
     * Back is blocked until isContentLoaded turns true, and it starts false.
     */
    override fun isBackEnabled(): Boolean {
        return isContentLoaded
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.sale_screen_activity)
    }
}

/*
 * Opens a screen whose whole content comes from the epg_activity layout, and other screens start
 * it through createIntent.
 */
package com.tordaria.zabava.ui.epg.tvguide.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tordaria.zabava.ui.common.BaseActivity
import ru.rt.video.app.tv1503.R

class EpgActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.epg_activity)
    }

    companion object {
        /**
         * Builds an explicit intent with no extras, since onCreate here reads no arguments.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, EpgActivity::class.java)
        }
    }
}

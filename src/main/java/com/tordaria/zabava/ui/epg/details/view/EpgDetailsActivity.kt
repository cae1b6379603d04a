/*
 * Activity for programme details that only sets its layout. createIntent packs the channel and
 * programme into the launching Intent as extras.
 */
package com.tordaria.zabava.ui.epg.details.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tordaria.zabava.ui.common.BaseActivity
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.tv1503.R

class EpgDetailsActivity : BaseActivity() {

    companion object {
        fun createIntent(channel: Channel, epg: Epg, context: Context): Intent {
            val intent = Intent(context, EpgDetailsActivity::class.java)
            // Any code that reads these extras must use the same keys, EXTRA_CHANNEL_ITEM and
            // EXTRA_EPG_ITEM.
            intent.putExtra("EXTRA_CHANNEL_ITEM", channel)
            intent.putExtra("EXTRA_EPG_ITEM", epg)

            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Nothing else is set up here, so all content comes from epg_details_activity.
        setContentView(R.layout.epg_details_activity)
    }
}

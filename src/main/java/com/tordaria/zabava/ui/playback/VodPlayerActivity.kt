/*
 * Hosts video-on-demand playback by stacking a surface fragment and a VodPlayerFragment in one
 * container. The media to play arrives as an intent extra, set by one of the two factory methods.
 */
package com.tordaria.zabava.ui.playback

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tordaria.zabava.ui.common.BaseActivity
import com.tordaria.zabava.ui.playback.view.VodPlayerFragment
import ru.rt.video.app.ext.content.withExtras
import ru.rt.video.app.networkdata.data.MediaItemFullInfo
import ru.rt.video.app.tv1503.R

class VodPlayerActivity : BaseActivity() {
    override val isVisibleBehindEnabled: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.playback_activity)
        // Only on first creation: after the activity is recreated, the fragment manager restores
        // both fragments itself, and adding them again would duplicate them.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .replace(R.id.playback_fragment, VodSurfaceFragment(), VodSurfaceFragment.getTag())
                    .commit()
            // Added after the surface, into the same container, so the player's view is drawn
            // above the video surface.
            supportFragmentManager.beginTransaction()
                    .add(R.id.playback_fragment, VodPlayerFragment(), "TvVideoFragment")
                    .commit()
        }

    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        //reinitialize intent with new values
        setIntent(intent)
    }

    companion object {
        fun createIntentWithMediaItemId(mediaItemId: Int, context: Context): Intent {
            // The key strings are the only link to the code that reads these extras, so they must
            // match exactly there.
            return Intent(context, VodPlayerActivity::class.java).withExtras("MEDIA_ITEM_ID_ARG" to mediaItemId)
        }

        fun createIntent(mediaItemFullInfo: MediaItemFullInfo, context: Context): Intent {
            return Intent(context, VodPlayerActivity::class.java).withExtras("EXTRA_MEDIA_ITEM_FULL_INFO" to mediaItemFullInfo)
        }
    }
}

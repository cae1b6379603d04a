/*
 * Hosts the media view screen and only inflates its layout on creation; the launch intent carries
 * the media view id as an int extra for other code to read.
 */
package com.tordaria.zabava.ui.mediaview

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tordaria.zabava.ui.common.BaseActivity
import ru.rt.video.app.tv1503.R

class MediaViewActivity : BaseActivity() {

    companion object {
        /**
         * Extra key; the presenter binder reads the same literal.
         */
        private const val KEY_MEDIA_VIEW_ID = "KEY_MEDIA_VIEW_ID"

        fun createIntent(mediaViewId: Int, context: Context): Intent {
            val intent = Intent(context, MediaViewActivity::class.java)
            intent.putExtra(KEY_MEDIA_VIEW_ID, mediaViewId)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.media_view_activity)
    }
}

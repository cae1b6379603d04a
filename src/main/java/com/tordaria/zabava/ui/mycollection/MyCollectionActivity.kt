/*
 * An activity that only inflates my_collection_activity. Callers start it with the Intent from
 * createIntent, which sets no extras or flags.
 */
package com.tordaria.zabava.ui.mycollection

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tordaria.zabava.ui.common.BaseActivity
import ru.rt.video.app.tv1503.R

class MyCollectionActivity : BaseActivity() {
    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, MyCollectionActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.my_collection_activity)
    }
}

/*
 * Hosts the settings screen: createIntent builds an explicit intent to start this activity, and
 * onCreate inflates the settings_activity layout as its content.
 */
package com.tordaria.zabava.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tordaria.zabava.ui.common.BaseActivity
import ru.rt.video.app.tv1503.R

class SettingsActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context) = Intent(context, SettingsActivity::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.settings_activity)
    }
}

/*
 * Developer screen activity that only inflates the reminders_develop_activity layout when created
 * and adds no logic of its own.
 */
package com.tordaria.zabava.ui.developer.reminders

import android.os.Bundle
import com.tordaria.zabava.ui.common.BaseActivity
import ru.rt.video.app.tv1503.R

class ReminderDevelopActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.reminders_develop_activity)
    }
}

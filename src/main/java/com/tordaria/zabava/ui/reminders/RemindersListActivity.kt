/*
 * Hosts the reminders list screen: a BaseActivity whose onCreate only inflates
 * reminders_list_activity after the base setup.
 */
package com.tordaria.zabava.ui.reminders

import android.os.Bundle
import com.tordaria.zabava.ui.common.BaseActivity
import ru.rt.video.app.tv1503.R

class RemindersListActivity : BaseActivity() {
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.reminders_list_activity)
    }
    
}

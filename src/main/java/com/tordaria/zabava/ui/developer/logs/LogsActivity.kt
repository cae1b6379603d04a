/*
 * Screen that hosts the log wizard. On a fresh start it adds the first guided step, and it
 * finishes as soon as the fragment back stack becomes empty. The two factory intents differ only
 * in the log mode extra they carry. It also keeps a lazy cache of views looked up by id.
 */
package com.tordaria.zabava.ui.developer.logs

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import android.view.View
import com.tordaria.zabava.ui.common.BaseActivity
import com.tordaria.zabava.utils.addGuidedStep
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.log.LogsUtils

class LogsActivity : BaseActivity() {

    private var cachedViews: HashMap<Int, View?>? = null

    override fun getCachedView(id: Int): View? {
        if (cachedViews == null) {
            cachedViews = HashMap()
        }
        // The cache is created on first use. An id that findViewById does not resolve is stored as
        // null and looked up again on every call.
        var view = cachedViews!![id]
        if (view == null) {
            view = findViewById(id)
            cachedViews!![id] = view
        }
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.empty_activity)
        // After recreation the fragment manager restores the existing step, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            supportFragmentManager.addGuidedStep(LogsFragment())
        }
        supportFragmentManager.addOnBackStackChangedListener(object : FragmentManager.OnBackStackChangedListener {
            override fun onBackStackChanged() {
                // Once the last entry is popped, nothing of the wizard is left to show, so the
                // activity closes.
                if (supportFragmentManager.backStackEntryCount == 0) {
                    finish()
                }
            }
        })
    }

    companion object {
        fun createApiLogIntent(context: Context): Intent {
            val intent = Intent(context, LogsActivity::class.java)
            // The mode is stored under the key param_log_mode.
            intent.putExtra("param_log_mode", LogsUtils.LogMode.API_LOG_MODE)
            return intent
        }

        fun createSpyLogIntent(context: Context): Intent {
            val intent = Intent(context, LogsActivity::class.java)
            intent.putExtra("param_log_mode", LogsUtils.LogMode.SPY_LOG_MODE)
            return intent
        }
    }
}

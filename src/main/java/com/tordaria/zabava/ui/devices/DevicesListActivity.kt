/*
 * Hosts DevicesListFragment in its container and chooses how the fragment is built from the
 * launching intent. createIntentWithLogin sets switch mode, and the login and password are passed
 * into the fragment; createIntent builds the fragment with no arguments. Back presses go to the
 * fragment first, and the activity handles them only when the fragment does not consume them.
 */
package com.tordaria.zabava.ui.devices

import android.content.Context
import android.content.Intent
import android.os.Bundle
import ru.rt.video.app.tv1503.R
import com.tordaria.zabava.ui.BackButtonPressedListener
import com.tordaria.zabava.ui.common.BaseActivity
import com.tordaria.zabava.ui.devices.view.DevicesListFragment

class DevicesListActivity : BaseActivity() {
    private var switchMode = false

    override fun isBackEnabled() = switchMode

    override fun onBackPressed() {
        val fragment = supportFragmentManager.findFragmentById(R.id.container)
        // A fragment that implements the listener and returns true stops the default back handling
        // here.
        if (fragment is BackButtonPressedListener && (fragment as BackButtonPressedListener).onBackPressed()) return
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.devices_list_activity)
        // Runs only on first creation: after recreation the fragment manager restores the existing
        // fragment, and replacing it again would discard its state.
        if (savedInstanceState == null) supportFragmentManager.beginTransaction()
                .replace(R.id.container, if (intent.getBooleanExtra(ARG_SWITCH_DEVICE, false)) {
                    // getStringExtra can return null when an extra is absent;
                    // createIntentWithLogin sets both extras together with the switch flag.
                    DevicesListFragment.newInstance(intent.getStringExtra(ARG_LOGIN), intent.getStringExtra(ARG_PASSWORD))
                } else {
                    DevicesListFragment.newInstance()
                })
                .commit()
    }

    companion object {
        /**
         * These keys are shared by the two factories and onCreate, so they must match exactly.
         */
        private const val ARG_SWITCH_DEVICE = "ARG_SWITCH_DEVICE"
        private const val ARG_LOGIN = "ARG_LOGIN"
        private const val ARG_PASSWORD = "ARG_PASSWORD"

        fun createIntent(context: Context): Intent {
            return Intent(context, DevicesListActivity::class.java)
                    .putExtra(ARG_SWITCH_DEVICE, false)
        }

        fun createIntentWithLogin(context: Context, login: String, password: String): Intent {
            return Intent(context, DevicesListActivity::class.java)
                    .putExtra(ARG_SWITCH_DEVICE, true)
                    .putExtra(ARG_LOGIN, login)
                    .putExtra(ARG_PASSWORD, password)
        }
    }
}

/*
 * Hosts a guided-step account-settings change flow. createIntent stores a StepInfo in the
 * launching Intent, and onCreate reads it back on a fresh start to add an
 * AccountSettingsChangeFragment to guided_step_container. When the activity is recreated, nothing
 * is added, so no second copy appears.
 */
package com.tordaria.zabava.ui.accountsettings.change

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.tordaria.zabava.ui.accountsettings.change.common.StepInfo
import com.tordaria.zabava.ui.accountsettings.change.view.AccountSettingsChangeFragment
import com.tordaria.zabava.ui.common.BaseActivity
import com.tordaria.zabava.utils.addGuidedStepToContainer
import ru.rt.video.app.tv1503.R

class AccountSettingsChangeActivity : BaseActivity() {
    private var stepsEnabled: Boolean = false
    private var viewsById: HashMap<Int, View>? = null

    override fun getCachedView(idRes: Int): View? {
        if (viewsById == null) {
            viewsById = HashMap()
        }
        // The map is created on first use, so each id goes through findViewById only once and
        // later calls reuse the stored view.
        return viewsById!!.getOrPut(idRes) { findViewById(idRes) }
    }

    override fun isBackEnabled() = stepsEnabled

    override fun onBackPressed() {
        val fm = supportFragmentManager
        // With exactly one back-stack entry, the activity finishes instead of using the default
        // back handling.
        if (fm.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.account_settings_activity)

        if (savedInstanceState == null) {
            // The extra must be a StepInfo, so a missing or different value makes the cast throw.
            supportFragmentManager.addGuidedStepToContainer(
                AccountSettingsChangeFragment.newInstance(
                    intent.getSerializableExtra(EXTRA_CHANGE_ACCOUNT_SETTINGS_DATA) as StepInfo
                ),
                R.id.guided_step_container
            )
        }
    }

    companion object {
        private const val EXTRA_CHANGE_ACCOUNT_SETTINGS_DATA = "EXTRA_CHANGE_ACCOUNT_SETTINGS_DATA"

        fun createIntent(context: Context, data: StepInfo): Intent {
            return Intent(context, AccountSettingsChangeActivity::class.java)
                .putExtra(EXTRA_CHANGE_ACCOUNT_SETTINGS_DATA, data)
        }
    }
}

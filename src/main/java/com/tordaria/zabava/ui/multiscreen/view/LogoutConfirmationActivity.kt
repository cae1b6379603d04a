/*
 * Shows the logout confirmation screen and ties whether back is enabled to a flag that starts
 * false.
 */
package com.tordaria.zabava.ui.multiscreen.view

import android.os.Bundle

import com.tordaria.zabava.ui.common.BaseActivity

import ru.rt.video.app.tv1503.R

class LogoutConfirmationActivity : BaseActivity() {
    /**
     * Reads confirmed, which nothing in this class sets true, so back stays disabled.
     */
    override fun isBackEnabled(): Boolean = confirmed

    private var confirmed = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.logout_confirmation_activity)
    }
}

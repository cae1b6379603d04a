/*
 * Hosts the reset-PIN flow and picks its first step from the email and phone that createIntent
 * puts in the intent. When both are present the user first chooses a method; when only one is
 * present, verification opens directly in that mode. The activity finishes once its fragment back
 * stack empties.
 */
package com.tordaria.zabava.ui.resetpincode.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.leanback.app.GuidedStepSupportFragment
import com.tordaria.zabava.ui.common.BaseActivity
import com.tordaria.zabava.utils.addGuidedStep
import ru.rt.video.app.ext.content.withExtras
import ru.rt.video.app.tv1503.R

class ResetPinCodeActivity : BaseActivity() {
    /**
     * Read lazily from the extras, which must be present; createIntent always supplies both keys.
     */
    private val email: Lazy<String> = lazy { intent.extras!!.getString("email", "") }
    private val phone: Lazy<String> = lazy { intent.extras!!.getString("phone", "") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.authorization_activity)
        // Steps are added only on first creation, because after recreation the fragment manager
        // restores the existing ones.
        if (savedInstanceState == null) {
            val email = email.value
            val phone = phone.value
            val showPhoneOnly = email.isEmpty() && phone.isNotEmpty()
            val showBothEmailAndPhone = email.isNotEmpty() && phone.isNotEmpty()
            // For example, email "a@b" with an empty phone gives showEmailOnly true, so
            // verification opens in email mode with that email.
            val showEmailOnly = !showBothEmailAndPhone && email.isNotEmpty()
            val phoneOrEmail = if (showPhoneOnly) phone else email

            val fragment: GuidedStepSupportFragment = if (!showBothEmailAndPhone) {
                ResetPinCodeVerificationFragment.newInstance(phoneOrEmail, showEmailOnly)
            } else {
                ResetPinCodeSelectVerificationFragment.newInstance(email, phone)
            }
            supportFragmentManager.addGuidedStep(fragment)
        }

        // Closes the activity when backing out of the last step leaves no entries.
        supportFragmentManager.addOnBackStackChangedListener {
            val count = supportFragmentManager.backStackEntryCount
            if (count == 0) {
                finish()
            }
        }
    }

    companion object {
        fun createIntent(context: Context, email: String, phone: String): Intent {
            return Intent(context, ResetPinCodeActivity::class.java)
                    .withExtras("email" to email, "phone" to phone)
        }
    }
}

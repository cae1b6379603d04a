/*
 * Shows AccountSettingsFragment in settings_container and relays a push message returned by a
 * child activity. onActivityResult stores a PushMessage taken from the result extra. onResume,
 * which follows it, handles the message once and then clears it. A DISPLAY message that has a
 * display payload is turned into an intent and sent as a broadcast through the notification
 * manager. Other event types only log a missing payload. Back closes the activity once just the
 * initial fragment is left on the back stack.
 */
package com.tordaria.zabava.ui.accountsettings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.tordaria.zabava.push.internal.PushNotificationManager
import com.tordaria.zabava.ui.accountsettings.view.AccountSettingsFragment
import com.tordaria.zabava.ui.common.BaseActivity
import ru.rt.video.app.networkdata.data.push.EventType
import ru.rt.video.app.networkdata.data.push.PushMessage
import ru.rt.video.app.tv1503.R
import timber.log.Timber

public class AccountSettingsActivity : BaseActivity() {

    private var pendingPushMessage: PushMessage? = null
    private var isSettingsLoaded: Boolean = false

    override fun isBackEnabled(): Boolean = isSettingsLoaded

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results count. A missing extra, or one that is not a PushMessage, yields
        // null through as?.
        if (resultCode == RESULT_OK) {
            pendingPushMessage = data?.getSerializableExtra("EXTRA_RESULT_NOTIFICATION") as? PushMessage
        }
    }

    override fun onBackPressed() {
        // The first fragment is added to the back stack in onCreate, so a count of 1 means only it
        // remains. Finishing here avoids popping it and leaving an empty container.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.account_settings_activity)
        // This runs only on first creation. After recreation the fragment manager restores the
        // fragment and its back stack.
        if (savedInstanceState == null) {
            supportFragmentManager
                    .beginTransaction()
                    .add(R.id.settings_container, AccountSettingsFragment.newInstance())
                    .addToBackStack(AccountSettingsFragment::class.java.name)
                    .commit()
        }
    }

    override fun onResume() {
        super.onResume()

        pendingPushMessage?.let {
            val notificationManager = responseNotificationManager
            // A message with no event code is only logged, but it is still cleared below.
            if (it.eventCode == null) {
                Timber.d("Event code is null or unknown type")
            } else when (it.eventType) {
                EventType.DISPLAY -> {
                    if (it.display != null) {
                        // Both values were null-checked just above.
                        val displayNotificationIntent = PushNotificationManager.createDisplayNotificationIntent(
                                it.eventCode!!,
                                it.display!!
                        )
                        // A false result means no receiver took the broadcast. It is only logged.
                        if (notificationManager.broadcastManager.sendBroadcast(displayNotificationIntent).not()) {
                            Timber.w("couldn't send a local broadcast in processing of a *response* notification, " +
                                    "maybe app was backgrounded during our request to the server.")
                        }
                    } else
                        Timber.d("Display object for DISPLAY type is null")
                }
                // For these types nothing is dispatched. A missing payload is only logged.
                EventType.PAYMENT_DETAILS -> {
                    if (it.paymentDetails == null) {
                        Timber.d("Payment details object for PAYMENT type is null")
                    }
                }
                EventType.ACCOUNT_STATUS -> {
                    if (it.accountStatus == null) {
                        Timber.d("Account status object for ACCOUNT_STATUS type is null")
                    }
                }
                EventType.SEARCH -> {
                    if (it.search == null) {
                        Timber.d("Search object for SEARCH type is null")
                    }
                }
                EventType.TARGET -> {
                    if (it.target == null) {
                        Timber.d("Target object for TARGET type is null")
                    }
                }
                else -> {
                }
            }

            // handled once, forgot now.
            pendingPushMessage = null
        }
    }

    public companion object {

        /**
         * Builds an explicit intent for this activity with no extras.
         */
        public fun createIntent(context: Context): Intent =
                Intent(context, AccountSettingsActivity::class.java)
    }
}

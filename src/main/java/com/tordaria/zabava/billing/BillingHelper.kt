/*
 * Opens the system screen for adding a Google account from a billing fragment. On newer platforms
 * it uses the account chooser, and on older ones the settings add-account screen.
 */
package com.tordaria.zabava.billing

import android.accounts.AccountManager
import android.content.Intent
import android.os.Build
import android.provider.Settings

class BillingHelper(val presenter: IBillingPresenter) {

    companion object {
        fun launchAddAccount(billingFragment: IBillingFragment) {
            // On API level 23 (M) and above the chooser is limited to the "com.google" account
            // type; older versions get the same type filter through the Settings extra.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val intent = AccountManager.newChooseAccountIntent(
                        null, null, arrayOf("com.google"),
                        false, null, null, null, null)
                // The two branches use different request codes, so the fragment's result handler
                // can tell which screen has returned.
                billingFragment.startActivityForResult(intent,
                        1001)
            } else {
                val intent = Intent(Settings.ACTION_ADD_ACCOUNT)
                        .putExtra(Settings.EXTRA_ACCOUNT_TYPES,
                                arrayOf("com.google"))
                billingFragment.startActivityForResult(intent,
                        1000)
            }
        }
    }


}

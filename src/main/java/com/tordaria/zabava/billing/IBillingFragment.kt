/*
 * Host for billing screens: exposes its activity and lets helpers start activities for a result or
 * request permissions.
 */
package com.tordaria.zabava.billing

import android.app.Activity
import android.content.Intent

interface IBillingFragment {

    val hostActivity: Activity

    fun startActivityForResult(intent: Intent, requestCode: Int)

    fun requestPermissions(permissions: Array<String>, requestCode: Int)
}

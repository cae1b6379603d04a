/*
 * Result of an availability check, either Available or PurchaseError; each instance writes a debug
 * log line when it is created.
 */
package com.tordaria.zabava.interactors.content

import android.util.Log

sealed class AvailabilityInfo {
    class Available : AvailabilityInfo() {
        init {
            Log.d("### AvailabilityInfo", "Available")
        }
    }

    class PurchaseError : AvailabilityInfo() {
        init {
            Log.d("### AvailabilityInfo", "PurchaseError")
        }
    }
}

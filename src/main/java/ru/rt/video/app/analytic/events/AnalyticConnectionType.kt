/*
 * Classifies the active network as cable or wireless; toString gives the lowercase name, for
 * example "cable".
 */
package ru.rt.video.app.analytic.events

import android.net.ConnectivityManager
import android.net.NetworkInfo

enum class AnalyticConnectionType {
    CABLE,
    WIRELESS;

    override fun toString(): String = super.toString().lowercase()

    companion object {
        fun fromNetworkInfo(info: NetworkInfo?): AnalyticConnectionType? {
            // Any non-Ethernet type counts as WIRELESS, and null info gives null.
            return when (info?.type) {
                ConnectivityManager.TYPE_ETHERNET -> CABLE
                null -> null
                else -> WIRELESS
            }
        }
    }
}

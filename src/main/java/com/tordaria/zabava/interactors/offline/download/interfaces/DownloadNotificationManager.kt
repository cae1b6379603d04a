/*
 * The companion object keeps the string resource id for the download notification channel name.
 */
package com.tordaria.zabava.interactors.offline.download.interfaces

import com.tordaria.zabava.R

interface DownloadNotificationManager {
    companion object {
        private val channelNameRes = R.string.download_notification_channel_name
    }
}

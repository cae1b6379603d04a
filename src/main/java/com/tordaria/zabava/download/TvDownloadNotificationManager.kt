/*
 * Implements the DownloadNotificationManager interface and keeps the Android Context it is given
 * at construction.
 */
package com.tordaria.zabava.download

import android.content.Context
import com.tordaria.zabava.interactors.offline.download.interfaces.DownloadNotificationManager

class TvDownloadNotificationManager(private val ctx: Context) : DownloadNotificationManager

/*
 * Implements IDownloadRepository over a DownloadDatabase and an OfflineAssetsHelper, with no
 * members of its own.
 */
package com.tordaria.zabava.repositories

import com.tordaria.zabava.database.DownloadDatabase
import com.tordaria.zabava.utils.OfflineAssetsHelper

class DownloadRepository(private val database: DownloadDatabase, private val offlineAssetsHelper: OfflineAssetsHelper) : IDownloadRepository

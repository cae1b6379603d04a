package com.tordaria.zabava.database.entity

/**
 * Идёт скачивание трека.
 */
data class Loading(val percent: Int) : DownloadState()

package com.tordaria.zabava.database.entity

/**
 * Трек добавлен в очередь на скачивание.
 */
class AddedToQueue : DownloadState()

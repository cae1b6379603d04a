package com.tordaria.zabava.database.entity

/** Доступно для скачивания. */
class AvailableToBeDownloaded : DownloadState()

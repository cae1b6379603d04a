package com.tordaria.zabava.database.entity

/**
 * Трек был удалён.
 */
class Deleted : DownloadState()

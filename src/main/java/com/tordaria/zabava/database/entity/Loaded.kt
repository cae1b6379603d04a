package com.tordaria.zabava.database.entity

/**
 * Трек загружен.
 */
class Loaded : DownloadState()

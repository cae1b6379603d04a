package com.tordaria.zabava.database.entity

/**
 * Идёт удаление трека.
 */
class Deleting : DownloadState()

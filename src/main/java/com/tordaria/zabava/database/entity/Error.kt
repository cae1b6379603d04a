package com.tordaria.zabava.database.entity

/**
 * При скачивании возникла ошибка.
 */
class Error : DownloadState()

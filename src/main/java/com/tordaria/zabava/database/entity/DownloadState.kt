/*
 * Sealed root of the track download states; every subclass must share this package and module.
 */
package com.tordaria.zabava.database.entity

import java.io.Serializable

sealed class DownloadState : Serializable

/*
 * One video file with its URL and quality, plus a purchased flag.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class Asset(
    val id: Int,
    val url: String,
    val quality: VodQuality,
    val isPurchased: Boolean = false
) : Serializable

package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * The video files of a media item: the content itself (one per quality) and its trailers.
 */
data class Assets(
    val contentAssets: ArrayList<Asset>?,
    val previewAssets: List<Asset>?
) : Serializable

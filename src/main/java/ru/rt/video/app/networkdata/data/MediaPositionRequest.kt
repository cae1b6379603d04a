/*
 * Asks the server to save a viewing position for one content item.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class MediaPositionRequest(
    val contentId: Int,
    val contentType: ContentType,
    val timepoint: Int
) : Serializable

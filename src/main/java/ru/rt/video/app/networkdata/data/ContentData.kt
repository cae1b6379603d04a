/*
 * Identifies one piece of content by its type and id.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class ContentData(
    val contentType: ContentType,
    val contentId: Int
) : Serializable

/*
 * Models navigation targets as a closed set of Serializable variants, so a when over TargetLink
 * can cover every kind.
 */
package ru.rt.video.app.networkdata.data.mediaview

import java.io.Serializable

sealed class TargetLink : Serializable {
    companion object {
        private const val serialVersionUID = 1
    }

    data class MediaView(val id: Int = -1, val name: DeepLinkScreenName? = null) : TargetLink()
    data class MediaItem(val id: Int = -1) : TargetLink()
    /**
     * Each id defaults to -1 when omitted, so a caller can set only the filter it needs.
     */
    data class MediaItems(
        val categoryId: Int = -1,
        val genreId: Int = -1,
        val collectionId: Int = -1
    ) : TargetLink()
    data class CollectionItem(val id: Int = -1, val categoryId: Int = -1) : TargetLink()
    data class ScreenItem(val screenName: TargetScreenName) : TargetLink()
    /**
     * Unlike most variants, both ids are required, with no -1 default.
     */
    data class TvPlayerItem(val channelId: Int, val programId: Int) : TargetLink()
    data class ServiceItem(val id: Int = -1) : TargetLink()
    data class TvItem(val data: Any?) : TargetLink()
}

/*
 * Holds a media item's full info, its view and its optional seasons together as one serializable
 * value.
 */
package com.tordaria.zabava.interactors.mediaitem

import java.io.Serializable

import ru.rt.video.app.networkdata.data.MediaItemFullInfo
import ru.rt.video.app.networkdata.data.SeasonList
import ru.rt.video.app.networkdata.data.mediaview.MediaView

data class MediaItemData(
        val mediaItemFullInfo: MediaItemFullInfo,
        val mediaView: MediaView,
        val seasons: SeasonList?
) : Serializable {
    /**
     * False for both a null season list and an empty one.
     */
    fun hasSeasons(): Boolean = seasons != null && seasons.items.isNotEmpty()
}

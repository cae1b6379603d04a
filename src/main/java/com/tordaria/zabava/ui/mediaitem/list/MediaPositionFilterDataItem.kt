/*
 * Adapts a media position dictionary entry into a filter value whose title is the entry's name.
 */
package com.tordaria.zabava.ui.mediaitem.list

import ru.rt.video.app.networkdata.data.MediaPositionDictionaryItem

data class MediaPositionFilterDataItem(
    val mediaPositionDictionaryItem: MediaPositionDictionaryItem
) : FilterDataItem {
    override val title: String
        get() = mediaPositionDictionaryItem.name
}

/*
 * Holds one detail entry for a media item: display text, an optional FilterDataItem, a background
 * colour and an optional payload, with value equality over all four fields.
 */
package com.tordaria.zabava.ui.mediaview.cardpresenters

import com.tordaria.zabava.ui.mediaitem.list.FilterDataItem
import java.io.Serializable

/**
 * Data class for displaying a [MediaItem]'s detail in mediaview
 */
class MediaItemDetail @JvmOverloads constructor(val text: String,
                      val filterItem: FilterDataItem?,
                      var backgroundColor: Int,
                      val payload: Any? = null)
    : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaItemDetail) return false

        if (text != other.text) return false
        if (filterItem != other.filterItem) return false
        if (backgroundColor != other.backgroundColor) return false
        return payload == other.payload
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + (filterItem?.hashCode() ?: 0)
        // backgroundColor is a var yet feeds hashCode, so changing it on an instance already held
        // in a hash-based collection leaves that instance filed under its old hash.
        result = 31 * result + backgroundColor
        result = 31 * result + (payload?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "MediaItemDetail(text=$text, filterItem=$filterItem, backgroundColor=$backgroundColor, payload=$payload)"
    }
}

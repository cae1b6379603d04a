/*
 * Wraps a ChannelTheme as a filter option, taking its name, id, equality, hash and text form from
 * the wrapped theme.
 */
package com.tordaria.zabava.ui.service.details

import ru.rt.video.app.networkdata.data.ChannelTheme

class ChannelThemeFilterDataItem(val channelTheme: ChannelTheme) : FilterDataItem {
    override val name: String
        get() = channelTheme.name

    override val id: Int
        get() = channelTheme.id

    /**
     * Two items are equal only when both are ChannelThemeFilterDataItem and their themes are
     * equal, so a GenreFilterDataItem with the same id never matches.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ChannelThemeFilterDataItem) return false
        if (channelTheme != other.channelTheme) return false
        return true
    }

    override fun hashCode(): Int {
        return channelTheme.hashCode()
    }

    override fun toString(): String {
        return "ChannelThemeFilterDataItem(channelTheme=$channelTheme)"
    }
}

/*
 * Orders channel theme filter items by the natural String order of their theme names, and
 * compareValues puts a null name first.
 */
package com.tordaria.zabava.ui.service.details.presenter

import com.tordaria.zabava.ui.service.details.ChannelThemeFilterDataItem

class ChannelThemeFilterDataComparator : Comparator<ChannelThemeFilterDataItem> {

    override fun compare(left: ChannelThemeFilterDataItem, right: ChannelThemeFilterDataItem): Int {
        return compareValues(left.channelTheme.name, right.channelTheme.name)
    }
}

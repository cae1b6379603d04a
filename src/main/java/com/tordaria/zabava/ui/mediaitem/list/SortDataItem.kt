/*
 * Adapts a SortItem into a filter value titled by its name.
 */
package com.tordaria.zabava.ui.mediaitem.list

import ru.rt.video.app.networkdata.data.SortItem

data class SortDataItem(
    val sortItem: SortItem
) : FilterDataItem {
    override val title: String
        get() = sortItem.name
}

/*
 * Adapts a my-collection dictionary entry into a filter value titled with the entry's name.
 */
package com.tordaria.zabava.ui.mediaitem.list

import ru.rt.video.app.networkdata.data.MyCollectionDictionaryItem

data class MyCollectionFilterDataItem(
    val myCollectionDictionaryItem: MyCollectionDictionaryItem
) : FilterDataItem {
    override val title: String
        get() = myCollectionDictionaryItem.name
}

/*
 * The filters and the sorts the server offers for my collection.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class MyCollectionDictionary(
    val items: List<MyCollectionDictionaryItem>,
    val sorts: List<SortItem>
) : Serializable

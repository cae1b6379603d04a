package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * A filter of my collection: its title and the filter string it sends.
 */
data class MyCollectionDictionaryItem(
    val name: String,
    val filter: String
) : Serializable

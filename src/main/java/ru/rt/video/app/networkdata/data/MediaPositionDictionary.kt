/*
 * The list of history filters the server offers, one entry per filter.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class MediaPositionDictionary(val items: List<MediaPositionDictionaryItem>) : Serializable

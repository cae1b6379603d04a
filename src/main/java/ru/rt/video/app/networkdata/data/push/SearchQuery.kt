/*
 * Wraps one search text in a serializable value type.
 */
package ru.rt.video.app.networkdata.data.push

import java.io.Serializable

data class SearchQuery(val text: String) : Serializable

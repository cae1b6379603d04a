/*
 * Tab record whose items getter replaces a missing list with an empty one.
 */
package ru.rt.video.app.networkdata.data.mediaview

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Tab(
    val activeName: String,
    val inactiveName: String,
    val isDefault: Boolean,
    val labels: List<String>,
    @SerializedName("items")
    val unsafeItems: List<MediaBlockBaseItem<*>>?,
    val target: Target<*>
) : Serializable {

    /**
     * Gson can leave unsafeItems null when the JSON has no items, so callers read this instead.
     */
    val items: List<MediaBlockBaseItem<out Any?>>
        get() = this.unsafeItems ?: emptyList()
}

/*
 * Notification sound types; Gson maps the JSON string "default" to DEFAULT.
 */
package ru.rt.video.app.networkdata.data.push

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class SoundType : Serializable {
    @SerializedName("default")
    DEFAULT
}

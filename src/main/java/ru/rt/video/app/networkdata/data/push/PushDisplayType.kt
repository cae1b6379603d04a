/*
 * Ways a push is displayed, read by Gson from the JSON strings "panel" and "popup".
 */
package ru.rt.video.app.networkdata.data.push

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class PushDisplayType : Serializable {
    @SerializedName("panel")
    PANEL,

    @SerializedName("popup")
    POPUP
}

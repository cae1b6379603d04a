/*
 * Account statuses for push data; Gson reads the JSON string "Active" as ACTIVE.
 */
package ru.rt.video.app.networkdata.data.push

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class AccountStatus : Serializable {
    @SerializedName("Active")
    ACTIVE
}

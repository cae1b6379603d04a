/*
 * The outcomes a ticket can have, each read from its lowercase JSON name.
 */
package ru.rt.video.app.networkdata.data

import com.google.gson.annotations.SerializedName

enum class TicketStatus {
    @SerializedName("successful")
    SUCCESSFUL,

    @SerializedName("rejected")
    REJECTED,

    @SerializedName("error")
    ERROR
}

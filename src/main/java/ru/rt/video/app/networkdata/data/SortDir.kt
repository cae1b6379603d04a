package ru.rt.video.app.networkdata.data

import com.google.gson.annotations.SerializedName

enum class SortDir {
    @SerializedName("asc")
    ASC,

    @SerializedName("desc")
    DESC;

    /**
     * The wire value, as a query parameter takes it.
     */
    override fun toString() = name.lowercase()
}

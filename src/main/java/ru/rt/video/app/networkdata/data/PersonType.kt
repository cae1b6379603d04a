/*
 * The roles a person can have in content, each read by Gson from its lowercase JSON name.
 */
package ru.rt.video.app.networkdata.data

import com.google.gson.annotations.SerializedName

enum class PersonType {
    @SerializedName("director")
    DIRECTOR,

    @SerializedName("actor")
    ACTOR,

    @SerializedName("producer")
    PRODUCER,

    @SerializedName("writer")
    WRITER
}

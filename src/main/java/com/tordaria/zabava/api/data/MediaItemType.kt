/*
 * Enum of media item kinds. Gson maps each lowercase JSON name in @SerializedName to its constant,
 * and every constant carries a string resource id for its label.
 */
package com.tordaria.zabava.api.data

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import ru.rt.video.app.network_data.R

enum class MediaItemType(val labelResId: Int) : Serializable {

    @SerializedName("series")
    SERIES(R.string.media_item_type_label_series),

    @SerializedName("episode")
    EPISODE(R.string.media_item_type_label_episode),

    @SerializedName("season")
    SEASON(R.string.media_item_type_label_season),

    @SerializedName("film")
    FILM(R.string.media_item_type_label_film)

    ;

}

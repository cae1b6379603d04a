package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class EpgGenre(
    val id: Int,
    val name: String?
) : Serializable {
    companion object {
        /**
         * Stands for "no genre" where null can't be used (an Rx value).
         */
        val NONE = EpgGenre(-1, null)
    }
}

package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class ErrorResponse(
    val errorCode: Int,
    val description: String?
) : Serializable {
    companion object {
        /**
         * The item is already there (e.g. already in favourites).
         */
        const val ERROR_CODE_DUPLICATE = 2000016
    }
}

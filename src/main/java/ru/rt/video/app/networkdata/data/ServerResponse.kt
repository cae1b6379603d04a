/*
 * A bare success flag; isSuccessful reads the same success value under another name.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class ServerResponse(override val success: Boolean) : IServerResponseSuccessable, Serializable {
    val isSuccessful: Boolean
        get() = success
}

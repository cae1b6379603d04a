/*
 * A session id together with whether the session is normal or restricted.
 */
package ru.rt.video.app.networkdata.data

data class SessionResponse(
    val sessionId: String,
    val sessionState: SessionState
)

package ru.rt.video.app.networkdata.data

/**
 * An answer that says itself whether the operation went through.
 */
interface IServerResponseSuccessable {
    val success: Boolean
}

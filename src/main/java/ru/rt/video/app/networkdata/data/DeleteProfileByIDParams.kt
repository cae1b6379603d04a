/*
 * Request body carrying the PIN needed to delete a profile.
 */
package ru.rt.video.app.networkdata.data

data class DeleteProfileByIDParams(val pin: String)

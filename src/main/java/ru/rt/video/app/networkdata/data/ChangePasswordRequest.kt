/*
 * Request body pairing the current password with the new one.
 */
package ru.rt.video.app.networkdata.data

data class ChangePasswordRequest(
    val oldPassword: String,
    val newPassword: String
)

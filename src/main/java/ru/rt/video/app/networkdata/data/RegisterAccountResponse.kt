/*
 * The answer to a registration request: only whether it succeeded.
 */
package ru.rt.video.app.networkdata.data

data class RegisterAccountResponse(override val success: Boolean) : IServerResponseSuccessable

/*
 * Sends a password to the server for it to check.
 */
package ru.rt.video.app.networkdata.data

data class ValidatePasswordRequest(val password: String)

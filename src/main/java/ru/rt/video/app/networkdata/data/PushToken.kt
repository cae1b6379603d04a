/*
 * The request body carrying the device's push token to register.
 */
package ru.rt.video.app.networkdata.data

data class PushToken(val token: String)

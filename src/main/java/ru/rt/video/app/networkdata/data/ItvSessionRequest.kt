/*
 * Session request body that names the device by its uid.
 */
package ru.rt.video.app.networkdata.data

data class ItvSessionRequest(val uid: String)

/*
 * Request body that names a device by its uid.
 */
package ru.rt.video.app.networkdata.data

data class DeviceBody(val uid: String)

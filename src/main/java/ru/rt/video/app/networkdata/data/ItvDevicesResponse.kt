/*
 * The answer carrying the device uid that the server issued.
 */
package ru.rt.video.app.networkdata.data

data class ItvDevicesResponse(val deviceUid: String)

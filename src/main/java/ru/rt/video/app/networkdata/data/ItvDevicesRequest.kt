/*
 * Device description sent to the server, which answers with a device uid.
 */
package ru.rt.video.app.networkdata.data

data class ItvDevicesRequest(
    val model: String,
    val platform: String,
    val deviceId: String,
    val type: DeviceType,
    val brand: String,
    val deviceName: String
)

package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * A device of the account.
 */
data class Device(
    val id: Int,
    val uid: String,
    val terminalName: String,
    val deviceType: DeviceType?,
    val deviceTypeIcon: String?
) : Serializable

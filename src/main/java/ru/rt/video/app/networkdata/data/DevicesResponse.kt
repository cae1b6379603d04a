/*
 * The answer listing the devices of the account.
 */
package ru.rt.video.app.networkdata.data

data class DevicesResponse(val devices: List<Device>)

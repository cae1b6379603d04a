/*
 * Holds the build version and device type, set through setParams. Both are lateinit, so reading
 * either getter before setParams throws UninitializedPropertyAccessException.
 */
package com.tordaria.zabava.utils

import ru.rt.video.app.networkdata.data.DeviceType

object AppParams {
    private lateinit var buildVersion: String
    private lateinit var deviceType: DeviceType

    private var initialized = false

    fun getBuildVersion() = buildVersion

    fun setParams(buildVersion: String, deviceType: DeviceType) {
        if (initialized) {
            throw IllegalStateException("App params already set")
        }
        this.buildVersion = buildVersion
        this.deviceType = deviceType
    }

    fun getDeviceType() = deviceType
}

package com.tordaria.zabava.ui.devices

import ru.rt.video.app.networkdata.data.DeviceType
import ru.rt.video.app.tv1503.R

/**
 * The label of a device type; both set-top box types share one.
 */
val DeviceType.deviceTypeRes: Int
    get() = when (this) {
        DeviceType.ANDROIDTV -> R.string.device_android_tv
        DeviceType.NCTABLETANDROID -> R.string.device_android_tablet
        DeviceType.NCMOBILEANDROID -> R.string.device_android_phone
        DeviceType.STB, DeviceType.OTTSTB -> R.string.device_stb
    }

package ru.rt.video.vmxclient.viewrightwebclient.exception

/**
 * A failure of the DRM client.
 */
open class VmxException(message: String?) : Exception(message)

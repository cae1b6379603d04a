package ru.rt.video.vmxclient.viewrightwebclient.exception

/**
 * A failure the DRM client reports with its error code.
 */
class ViewRightWebClientException(val code: Int, message: String?) : VmxException(message)

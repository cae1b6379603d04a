package ru.rt.video.vmxclient.viewrightwebclient.data

/**
 * What the DRM client reports about itself once provisioned; companyName is the name the server knows it by.
 */
data class ClientStatus(val companyName: String)

package ru.rt.video.app.networkdata.ipapi

import java.io.Serializable

/**
 * Where the client's address is, as the ip lookup service tells it.
 */
data class IpData(
    val query: String?,
    val city: String?,
    val country: String?,
    val lat: Double,
    val lon: Double
) : Serializable

package ru.rt.video.app.networkdata.data

import java.io.Serializable
import java.util.Date

/**
 * What the server knows of this client: the account (san), its home and current regions, its ip,
 * the server's clock and the support contacts.
 */
data class SystemInfo(
    val san: String?,
    val homeMrf: String?,
    val currentMrf: String?,
    val clientIp: String?,
    val location: Int?,
    val subLocation: Int?,
    val curLocation: Int?,
    val curSubLocation: Int?,
    val timeUtc: Date,
    val techsupportInfo: TechSupportInfo?
) : Serializable

/*
 * Support contacts from the server's system info; every field may be absent.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class TechSupportInfo(
    val footer: String?,
    val contact: String?,
    val email: String?,
    val qrcode: String?
) : Serializable

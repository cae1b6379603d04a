package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * A group of services (one entry of the services dictionary).
 */
data class ServiceTypeItem(
    val id: Int,
    val name: String
) : Serializable

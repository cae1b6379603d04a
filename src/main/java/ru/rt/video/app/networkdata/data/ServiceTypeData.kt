/*
 * A service group paired with the services that belong to it.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class ServiceTypeData(
    val item: ServiceTypeItem,
    val services: List<Service>
) : Serializable

/*
 * A list of services plus the total count the server reports.
 */
package ru.rt.video.app.networkdata.data

data class ListServicesResponse(
    val items: List<Service>,
    val totalItems: Int
)

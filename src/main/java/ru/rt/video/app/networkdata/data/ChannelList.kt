/*
 * A list of channels plus the total count the server reports.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class ChannelList(
    val items: List<Channel>,
    val totalItems: Int
) : Serializable

/*
 * A list of episodes plus the total count the server reports.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class EpisodeList(
    val items: List<Episode>,
    val totalItems: Int
) : Serializable

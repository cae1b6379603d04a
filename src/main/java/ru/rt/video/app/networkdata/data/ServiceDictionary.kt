package ru.rt.video.app.networkdata.data

import java.io.Serializable

/**
 * The filters of a service's content: genres of its films and themes of its channels.
 */
data class ServiceDictionary(
    val vodGenres: List<Genre>,
    val channelsThemes: List<ChannelTheme>
) : Serializable

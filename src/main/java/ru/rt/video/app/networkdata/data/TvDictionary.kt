/*
 * The TV filters: programme genres and channel themes.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class TvDictionary(val epgGenres: List<EpgGenre>, val channelsThemes: List<ChannelTheme>) : Serializable

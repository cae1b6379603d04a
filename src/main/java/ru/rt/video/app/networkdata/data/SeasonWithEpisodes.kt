package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class SeasonWithEpisodes(
    val season: Season,
    val episodes: List<Episode>
) : Serializable

/**
 * The last episode, in season order, that has a saved position.
 */
fun List<SeasonWithEpisodes>.lastEpisodeWithMediaPosition(): Episode? =
    flatMap { it.episodes }.lastOrNull { it.mediaPosition != null }

/**
 * The episode after the last one watched to its end; null when none was, or it was the last.
 */
fun List<SeasonWithEpisodes>.nextEpisodeAfterWatchedEpisode(): Episode? {
    val episodes = flatMap { it.episodes }
    val lastViewed = episodes.indexOfLast { it.isViewed() }
    return if (lastViewed >= 0) episodes.getOrNull(lastViewed + 1) else null
}

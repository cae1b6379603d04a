/*
 * Ratings from three sources plus an average; hasRating ignores average and needs any positive
 * source score.
 */
package ru.rt.video.app.networkdata.data

import java.io.Serializable

data class Ratings(
    val imdb: Float,
    val kinopoisk: Float,
    val tordaria: Float,
    val average: Float
) : Serializable {
    fun hasRating(): Boolean = imdb > 0 || kinopoisk > 0 || tordaria > 0
}

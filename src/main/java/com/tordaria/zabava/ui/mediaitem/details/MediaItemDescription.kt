/*
 * Builds the name, subtitle and description shown on a media item's details screen, and keeps them
 * together as a value whose equality covers all three. The companion's create takes the subtitle
 * from buildInfo, which delegates to the inherited createSubtitle, and the description from
 * buildDescription. The description is assembled in order: an optional season/episode trailer line
 * led by an eye icon, then the short description, then a rating line. Callers with season and
 * episode numbers can call buildFullDescription directly; buildDescription never adds the trailer
 * line.
 */
package com.tordaria.zabava.ui.mediaitem.details

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan
import com.tordaria.zabava.ui.common.BaseMediaItemDescription
import ru.rt.video.app.networkdata.data.MediaItemFullInfo
import ru.rt.video.app.networkdata.data.Ratings
import ru.rt.video.app.tv1503.R

class MediaItemDescription(val name: String,
                           val subtitle: SpannableStringBuilder,
                           val description: CharSequence) {


    companion object : BaseMediaItemDescription() {

        // placed between the individual ratings
        private var separator = "   "

        fun create(context: Context, mediaItem: MediaItemFullInfo): MediaItemDescription {
            return MediaItemDescription(mediaItem.name, buildInfo(context, mediaItem),
                    buildDescription(context, mediaItem.shortDescription, mediaItem.ratings))
        }

        fun buildDescription(context: Context, shortDescription: String, ratings: Ratings): CharSequence {
            // Passing 0 for both season and episode fails the "both greater than 0" check, so the
            // trailer line with its icon is never added here.
            return buildFullDescription(context, shortDescription, ratings, 0, 0)
        }

        fun buildFullDescription(context: Context, shortDescription: String, ratings: Ratings, seasonNumber: Int, episodeNumber: Int): CharSequence {
            val ssb = SpannableStringBuilder()
            // Both numbers must be positive: season 2, episode 0 skips the trailer line, while
            // season 2, episode 3 adds it.
            if (seasonNumber > 0 && episodeNumber > 0) {
                // The three leading spaces give the ImageSpan a character to cover at index 0, so
                // the formatted trailer text stays readable after the icon.
                val text = "   ${context.getString(R.string.media_item_detail_now_watch_trailer, seasonNumber, episodeNumber)}"
                ssb.append(text)
                // The span covers only the first character (0 to 1), replacing that one space with
                // the eye drawable aligned to the text baseline.
                ssb.setSpan(ImageSpan(context, R.drawable.eye, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                ssb.append("\n\n")
            }
            // The blank line is appended even when the rating string is empty, so in that case the
            // result ends with "\n\n".
            ssb.append(shortDescription).append("\n\n")

            val rating = buildRatingString(context, ratings)

            ssb.append(rating)
            return ssb
        }

        /**
         * Returns an empty string when hasRating() is false; otherwise starts with the rating
         * label and appends each source only when its value is above 0, each preceded by the
         * separator. For kinopoisk 7.5, imdb 0 and tordaria 8, the result is label + separator +
         * kinopoisk text + separator + tordaria text.
         */
        private fun buildRatingString(context: Context, ratings: Ratings): String {
            var rating = ""

            if (ratings.hasRating()) {
                val ratingBuilder = StringBuilder()
                ratingBuilder.append(context.getString(R.string.mediaitem_rating))
                if (ratings.kinopoisk > 0f) {
                    ratingBuilder.append(separator)
                    ratingBuilder.append(context.getString(R.string.rating_kinopoisk, ratings.kinopoisk))
                }

                if (ratings.imdb > 0f) {
                    ratingBuilder.append(separator)
                    ratingBuilder.append(context.getString(R.string.rating_imbd, ratings.imdb))
                }

                if (ratings.tordaria > 0f) {
                    ratingBuilder.append(separator)
                    ratingBuilder.append(context.getString(R.string.rating_tordaria, ratings.tordaria))
                }
                rating = ratingBuilder.toString()
            }

            return rating
        }

        fun buildInfo(context: Context, info: MediaItemFullInfo): SpannableStringBuilder {
            // The age level goes in by its name, together with countries, year and the content
            // assets, and the base class builds the spanned subtitle.
            return createSubtitle(context, info.countries, info.year, info.ageLevel.name, info.assets.contentAssets)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaItemDescription) return false

        if (name != other.name) return false
        if (subtitle != other.subtitle) return false
        if (description != other.description) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the three field hashes with the usual multiply-by-31 scheme, over the same
        // fields equals compares, so equal instances hash alike.
        var result = name.hashCode()
        result = 31 * result + subtitle.hashCode()
        result = 31 * result + description.hashCode()
        return result
    }

    override fun toString(): String {
        return "MediaItemDescription(name=$name, subtitle=$subtitle, description=$description)"
    }
}

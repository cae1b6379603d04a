/*
 * Builds a one-line media subtitle from the genres, the year, the asset quality titles and the age
 * rating, joined by a three-space separator. The trailing age text gets a rounded background span.
 */
package com.tordaria.zabava.ui.common

import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import com.tordaria.zabava.widgets.RoundedBackgroundSpan
import ru.rt.video.app.ext.content.color
import ru.rt.video.app.networkdata.data.Asset
import ru.rt.video.app.tv1503.R

open class BaseMediaItemDescription {

    private val separator = "   "

    fun createSubtitle(
        context: Context,
        genres: List<String>?,
        year: String,
        age: String,
        assets: List<Asset>?
    ): SpannableStringBuilder {
        val description = SpannableStringBuilder()
        genres?.let { description.append(genres.joinToString(separator = separator)) }

        if (year.isNotEmpty()) {
            if (description.isNotEmpty()) description.append(separator)
            description.append(year)
        }
        // Qualities are added only when something already precedes them, so with no genres and an
        // empty year they are left out.
        if (!assets.isNullOrEmpty() && description.isNotEmpty()) {
            description.append(separator)
            description.append(assets.joinToString(
                    separator = separator,
                    transform = { it.quality.title }
            ))
        }
        if (age.isNotEmpty()) {
            if (description.isNotEmpty()) description.append(separator)
            description.append(age)
        }
        // The span covers the last age.length characters. For genres ["Drama", "Comedy"], empty
        // year, no assets and age "12+", the text is "Drama   Comedy   12+" and the span runs from
        // 17 to 20. An empty age gives a zero-length span at the end.
        description.setSpan(
                RoundedBackgroundSpan(context.color(R.color.white_30)),
                description.length - age.length,
                description.length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        return description
    }

}

/*
 * Fills one suggestion row for a catalogue MediaItem. Fields are converted to the units the
 * columns expect, and the rating and price columns are added only when that data exists.
 */
package com.tordaria.zabava.system.search.results.mappers

import android.app.SearchManager.SUGGEST_COLUMN_CONTENT_TYPE
import android.app.SearchManager.SUGGEST_COLUMN_DURATION
import android.app.SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA
import android.app.SearchManager.SUGGEST_COLUMN_IS_LIVE
import android.app.SearchManager.SUGGEST_COLUMN_PRODUCTION_YEAR
import android.app.SearchManager.SUGGEST_COLUMN_PURCHASE_PRICE
import android.app.SearchManager.SUGGEST_COLUMN_RATING_SCORE
import android.app.SearchManager.SUGGEST_COLUMN_RATING_STYLE
import android.app.SearchManager.SUGGEST_COLUMN_RESULT_CARD_IMAGE
import android.app.SearchManager.SUGGEST_COLUMN_TEXT_1
import android.app.SearchManager.SUGGEST_COLUMN_TEXT_2
import android.database.MatrixCursor
import android.provider.BaseColumns._ID
import com.tordaria.zabava.system.search.redirect.SearchRedirectActivity
import com.tordaria.zabava.system.search.results.SearchResultsProvider
import ru.rt.video.app.networkdata.data.MediaItem

class MediaItemMapper {
    fun populateRow(srp: SearchResultsProvider, outRow: MatrixCursor.RowBuilder, item: MediaItem) {
        outRow.apply {
            add(_ID, item.id)
            add(SUGGEST_COLUMN_TEXT_1, item.name)
            // The subtitle is the localized label of the item's type.
            add(SUGGEST_COLUMN_TEXT_2, srp.getResourceString(item.type.labelResId))
            add(SUGGEST_COLUMN_CONTENT_TYPE, "video/mp4")
            // A year that is not a number, e.g. "2019-2020", becomes 0 instead of throwing.
            add(SUGGEST_COLUMN_PRODUCTION_YEAR, item.year.toIntOrNull() ?: 0)
            // The duration is multiplied by 1000, e.g. 5400 becomes 5400000, to give the
            // milliseconds this column uses.
            add(SUGGEST_COLUMN_DURATION, item.duration * 1000)
            add(SUGGEST_COLUMN_IS_LIVE, 0)
            // Rating columns are written only when a rating exists; the style is 5 and the average
            // is halved, e.g. 8.4 becomes 4.2.
            if (item.ratings.hasRating()) {
                add(SUGGEST_COLUMN_RATING_STYLE, 5)
                add(SUGGEST_COLUMN_RATING_SCORE, item.ratings.average / 2f)
            }

            // When screenshots is present it is used unsized; otherwise the logo is requested at
            // the 455×256 crop size.
            val image = item.screenshots?.let { srp.getImageUrl(it) } ?: srp.getSizedImageUrl(item.logo)
            add(SUGGEST_COLUMN_RESULT_CARD_IMAGE, image)

            // Only the first purchase option is shown, as the amount followed by the sign in
            // braces, e.g. "199" and "₽" give "199{₽}".
            item.purchaseOptions?.firstOrNull()?.let { option ->
                add(SUGGEST_COLUMN_PURCHASE_PRICE, "${option.formattedAmount}{${option.currencySign}}")
            }

            add(SUGGEST_COLUMN_INTENT_EXTRA_DATA, SearchRedirectActivity.buildRedirectPath(item))
        }
    }
}

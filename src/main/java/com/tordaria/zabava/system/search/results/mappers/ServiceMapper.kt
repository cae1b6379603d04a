/*
 * Fills one suggestion row for a Service: its name over its motto, flagged live with zero year and
 * duration, and its image requested at the 455×256 crop size, with a redirect path as extra data.
 */
package com.tordaria.zabava.system.search.results.mappers

import android.app.SearchManager.SUGGEST_COLUMN_CONTENT_TYPE
import android.app.SearchManager.SUGGEST_COLUMN_DURATION
import android.app.SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA
import android.app.SearchManager.SUGGEST_COLUMN_IS_LIVE
import android.app.SearchManager.SUGGEST_COLUMN_PRODUCTION_YEAR
import android.app.SearchManager.SUGGEST_COLUMN_RESULT_CARD_IMAGE
import android.app.SearchManager.SUGGEST_COLUMN_TEXT_1
import android.app.SearchManager.SUGGEST_COLUMN_TEXT_2
import android.database.MatrixCursor
import android.provider.BaseColumns._ID
import com.tordaria.zabava.system.search.redirect.SearchRedirectActivity
import com.tordaria.zabava.system.search.results.SearchResultsProvider
import ru.rt.video.app.networkdata.data.Service

class ServiceMapper {
    fun populateRow(srp: SearchResultsProvider, outRow: MatrixCursor.RowBuilder, item: Service) {
        outRow.apply {
            add(_ID, item.id)
            add(SUGGEST_COLUMN_TEXT_1, item.name)
            // The motto fills the subtitle, so it differs per service, whereas every channel row
            // shares one fixed label.
            add(SUGGEST_COLUMN_TEXT_2, item.motto)
            add(SUGGEST_COLUMN_CONTENT_TYPE, "video/*")
            add(SUGGEST_COLUMN_PRODUCTION_YEAR, 0)
            // Live is fixed at 1 and duration at 0 for every service.
            add(SUGGEST_COLUMN_IS_LIVE, 1)
            add(SUGGEST_COLUMN_DURATION, 0)
            // The image goes through getSizedImageUrl, which always appends "?", so item.image
            // must be a bare path with no query string.
            add(SUGGEST_COLUMN_RESULT_CARD_IMAGE, srp.getSizedImageUrl(item.image))
            add(SUGGEST_COLUMN_INTENT_EXTRA_DATA, SearchRedirectActivity.buildRedirectPath(item))
        }
    }
}

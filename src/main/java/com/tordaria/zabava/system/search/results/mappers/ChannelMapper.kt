/*
 * Fills one suggestion row for a Channel: its name over a fixed localized label, a live flag, zero
 * year and duration, its full logo as the card image and a redirect path as extra data.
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
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.tv1503.R

class ChannelMapper {
    fun populateRow(srp: SearchResultsProvider, outRow: MatrixCursor.RowBuilder, item: Channel) {
        outRow.apply {
            add(_ID, item.id)
            add(SUGGEST_COLUMN_TEXT_1, item.name)
            // The label comes from the tv_channel resource, not from the channel, so every channel
            // row shows the same subtitle.
            add(SUGGEST_COLUMN_TEXT_2, srp.getResourceString(R.string.tv_channel))
            add(SUGGEST_COLUMN_CONTENT_TYPE, "video/*")
            add(SUGGEST_COLUMN_PRODUCTION_YEAR, 0)
            // Live is fixed at 1 and duration at 0 for every channel, whatever it is showing.
            add(SUGGEST_COLUMN_IS_LIVE, 1)
            add(SUGGEST_COLUMN_DURATION, 0)
            // fullLogo is joined without the size query, unlike the service image, which gets the
            // 455×256 crop.
            add(SUGGEST_COLUMN_RESULT_CARD_IMAGE, srp.getImageUrl(item.fullLogo))
            add(SUGGEST_COLUMN_INTENT_EXTRA_DATA, SearchRedirectActivity.buildRedirectPath(item))
        }
    }
}

/*
 * Turns a search response into rows of an Android search-suggestions cursor, one row per
 * recognised result item. fillCursor walks the items in response order and passes each to a mapper
 * chosen by its runtime type. EPG programmes are the exception: their row is filled inline and
 * EpgMapper supplies only the live flag. The mappers call back into this provider for localized
 * strings and image URLs, so the provider both dispatches rows and builds their strings.
 */
package com.tordaria.zabava.system.search.results

import android.app.SearchManager.SUGGEST_COLUMN_CONTENT_TYPE
import android.app.SearchManager.SUGGEST_COLUMN_DURATION
import android.app.SearchManager.SUGGEST_COLUMN_INTENT_EXTRA_DATA
import android.app.SearchManager.SUGGEST_COLUMN_IS_LIVE
import android.app.SearchManager.SUGGEST_COLUMN_PRODUCTION_YEAR
import android.app.SearchManager.SUGGEST_COLUMN_RESULT_CARD_IMAGE
import android.app.SearchManager.SUGGEST_COLUMN_TEXT_1
import android.app.SearchManager.SUGGEST_COLUMN_TEXT_2
import android.content.Context
import android.database.MatrixCursor
import android.provider.BaseColumns._ID
import com.tordaria.zabava.system.search.redirect.SearchRedirectActivity
import com.tordaria.zabava.system.search.results.mappers.ChannelMapper
import com.tordaria.zabava.system.search.results.mappers.EpgMapper
import com.tordaria.zabava.system.search.results.mappers.MediaItemMapper
import com.tordaria.zabava.system.search.results.mappers.ServiceMapper
import com.tordaria.zabava.ui.mediaview.cardpresenters.EpgCardPresenter
import ru.rt.video.app.ext.lang.withTrailingSlash
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.MediaItem
import ru.rt.video.app.networkdata.data.SearchResponse
import ru.rt.video.app.networkdata.data.Service
import ru.rt.video.app.utils.timesync.formatDateRussian
import timber.log.Timber

/**
 * Joins a base image URL with server paths and writes search rows for media items, EPG programmes,
 * channels and services into a suggestions cursor.
 */
class SearchResultsProvider(private val context: Context, private val imageUrl: String) {

    /**
     * One mapper per result type is created with the provider and reused for every row; none of
     * the shown mappers keeps any fields.
     */
    private val mediaItemMapper = MediaItemMapper()
    private val epgMapper = EpgMapper()
    private val channelMapper = ChannelMapper()
    private val serviceMapper = ServiceMapper()

    /**
     * Mappers use this to fill the second text column with a localized label, resolved against the
     * context given at construction.
     */
    fun getResourceString(resId: Int): String = context.getString(resId)

    /**
     * removePrefix strips at most one leading "/", so "/posters/a.jpg" is appended as
     * "posters/a.jpg" after the base passed through withTrailingSlash; a path starting "//" keeps
     * one slash.
     */
    fun getImageUrl(imagePath: String): String = StringBuilder(imageUrl.withTrailingSlash())
            .append(imagePath.removePrefix("/"))
            .toString()

    /**
     * A null response adds nothing, so the cursor keeps whatever rows it already had. Each known
     * item adds exactly one row, in response order. An unknown type adds no row and is only logged
     * at debug level.
     */
    fun fillCursor(outCursor: MatrixCursor, response: SearchResponse?) {
        if (response == null) return

        for (item in response.items) {
            val contentItem = item.item

            when (contentItem) {
                is MediaItem -> mediaItemMapper.populateRow(this, outCursor.newRow(), contentItem)
                is Epg -> {
                    outCursor.newRow().apply {
                        add(_ID, contentItem.id)
                        add(SUGGEST_COLUMN_TEXT_1, contentItem.name)
                        // The start time uses the same dateFormat as EpgCardPresenter, so the
                        // suggestion and the card show one date style.
                        add(SUGGEST_COLUMN_TEXT_2, contentItem.startTime.formatDateRussian(EpgCardPresenter.dateFormat))
                        add(SUGGEST_COLUMN_CONTENT_TYPE, "video/*")
                        add(SUGGEST_COLUMN_PRODUCTION_YEAR, 0)
                        // This is 1 when the programme is the current one and 0 otherwise.
                        add(SUGGEST_COLUMN_IS_LIVE, epgMapper.toLiveFlag(contentItem))
                        add(SUGGEST_COLUMN_DURATION, contentItem.duration)
                        // The EPG logo goes through the unsized URL join, with no size query.
                        add(SUGGEST_COLUMN_RESULT_CARD_IMAGE, getImageUrl(contentItem.logo))
                        // Android returns this column with the intent when the user picks the row;
                        // here it carries the redirect path built for the programme.
                        add(SUGGEST_COLUMN_INTENT_EXTRA_DATA, SearchRedirectActivity.buildRedirectPath(contentItem))
                    }
                }
                is Channel -> channelMapper.populateRow(this, outCursor.newRow(), contentItem)
                is Service -> serviceMapper.populateRow(this, outCursor.newRow(), contentItem)
                else -> Timber.d("unknown search result item $contentItem")
            }
        }
    }

    /**
     * Uses the same join as getImageUrl, then always appends a fixed 455×256 crop query, e.g.
     * "/p.jpg" gives base + "p.jpg?width=455&height=256&keep_ratio=true&crop=true". Because "?" is
     * added without a check, imagePath must not carry its own query string.
     */
    fun getSizedImageUrl(imagePath: String): String {
        return StringBuilder(imageUrl.withTrailingSlash())
                .append(imagePath.removePrefix("/"))
                .append("?width=455&height=256&keep_ratio=true&crop=true")
                .toString()
    }
}

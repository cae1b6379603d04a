package com.tordaria.zabava.ui.mediaitem.list.presenter

import ru.rt.video.app.networkdata.data.SortDir

/**
 * The filter arguments of a media item list request, built from the selected filter values (null
 * where a filter is not applied). The request has no country or year arguments, so these travel in
 * the query as "country:<name>;years:<from>-<to>", each part only when selected: for example
 * "country:France;years:1980-1989", or "years:1990-1999" alone. With neither, the query is null.
 */
data class MediaItemsFilterArgs(
    val query: String?,
    val genre: String?,
    val sortBy: String?,
    val sortDir: SortDir?
) {
    companion object {
        fun create(
            genreId: String?,
            country: String?,
            fromYear: Int?,
            toYear: Int?,
            sortBy: String?,
            sortDir: SortDir?
        ): MediaItemsFilterArgs {
            val parts = mutableListOf<String>()
            if (country != null) parts += "country:$country"
            if (fromYear != null && toYear != null) parts += "years:$fromYear-$toYear"
            val query = if (parts.isEmpty()) null else parts.joinToString(";")
            return MediaItemsFilterArgs(query, genreId, sortBy, sortDir)
        }
    }
}

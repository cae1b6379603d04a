/*
 * Maps a media item to Extras that hold only its ratings.imdb value, turned into text with
 * toString.
 */
package com.tordaria.zabava.ui.mediaitem.details.view

import com.tordaria.zabava.utils.Extras

import ru.rt.video.app.networkdata.data.MediaItem

object MediaItemRatingExtras : (MediaItem) -> Extras {
    override fun invoke(item: MediaItem): Extras {
        return Extras(rating = item.ratings.imdb.toString())
    }
}

/*
 * Adapts a Genre into a filter value titled by its name.
 */
package com.tordaria.zabava.ui.mediaitem.list

import ru.rt.video.app.networkdata.data.Genre

data class GenreFilterDataItem(val genre: Genre) : FilterDataItem {
    override val title: String
        get() = genre.name
}

/*
 * Wraps a Genre as a filter option; its name, id, equality and hash all come from the wrapped
 * genre, so two wrappers of equal genres are interchangeable as keys.
 */
package com.tordaria.zabava.ui.service.details

import ru.rt.video.app.networkdata.data.Genre

class GenreFilterDataItem(val genre: Genre) : FilterDataItem {
    override val name: String
        get() = genre.name

    override val id: Int
        get() = genre.id

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GenreFilterDataItem) return false
        if (genre != other.genre) return false
        return true
    }

    override fun hashCode(): Int {
        return genre.hashCode()
    }

    override fun toString(): String {
        return "GenreFilterDataItem(genre=$genre)"
    }
}

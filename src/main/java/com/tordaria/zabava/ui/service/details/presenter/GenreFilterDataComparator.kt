/*
 * Orders genre filter items by the natural String order of their genre names, with a null name
 * first.
 */
package com.tordaria.zabava.ui.service.details.presenter

import com.tordaria.zabava.ui.service.details.GenreFilterDataItem

class GenreFilterDataComparator : Comparator<GenreFilterDataItem> {

    override fun compare(left: GenreFilterDataItem, right: GenreFilterDataItem): Int {
        return compareValues(left.genre.name, right.genre.name)
    }
}

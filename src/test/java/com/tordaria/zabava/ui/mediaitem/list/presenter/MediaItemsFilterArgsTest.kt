/*
 * Checks how MediaItemsFilterArgs.create folds the chosen filters into constructor arguments:
 * country and year range are joined into one query string, while genre and sort travel as separate
 * arguments.
 */
package com.tordaria.zabava.ui.mediaitem.list.presenter

import org.junit.Assert.assertEquals
import org.junit.Test
import ru.rt.video.app.networkdata.data.SortDir

class MediaItemsFilterArgsTest {

    @Test
    fun noSelectedFilterGivesNoArguments() {
        assertEquals(MediaItemsFilterArgs(null, null, null, null),
            MediaItemsFilterArgs.create(null, null, null, null, null, null))
    }

    @Test
    fun countryAndYearsGoIntoTheQuery() {
        // Each present part takes its own key, and the parts are joined with a semicolon; a
        // missing country or year range is simply left out.
        assertEquals("country:France;years:1980-1989",
            MediaItemsFilterArgs.create(null, "France", 1980, 1989, null, null).query)
        assertEquals("years:1990-1999", MediaItemsFilterArgs.create(null, null, 1990, 1999, null, null).query)
        assertEquals("country:France", MediaItemsFilterArgs.create(null, "France", null, null, null, null).query)
    }

    @Test
    fun genreAndSortArePassedAsTheirOwnArguments() {
        assertEquals(MediaItemsFilterArgs(null, "12", "year", SortDir.DESC),
            MediaItemsFilterArgs.create("12", null, null, null, "year", SortDir.DESC))
    }
}

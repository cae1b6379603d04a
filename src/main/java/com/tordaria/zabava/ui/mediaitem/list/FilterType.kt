/*
 * Lists the filter kinds; NONE is the type used by FilterData.empty().
 */
package com.tordaria.zabava.ui.mediaitem.list

enum class FilterType {
    GENRE,
    COUNTRY,
    YEAR,
    SORT,
    NONE
}

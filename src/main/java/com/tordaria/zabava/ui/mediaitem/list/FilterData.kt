/*
 * Holds one filter's state: its type, shown title, the chosen value and the offered values. It is
 * Serializable together with its items.
 */
package com.tordaria.zabava.ui.mediaitem.list

import java.io.Serializable

data class FilterData private constructor(
    val filterType: FilterType,
    var filterTitle: String,
    var selectedItem: FilterDataItem?,
    var items: List<FilterDataItem>,
    private val sorts: List<FilterDataItem>
) : Serializable {

    constructor(
        filterType: FilterType,
        filterTitle: String,
        selectedItem: FilterDataItem?,
        items: List<FilterDataItem>
    ) : this(filterType, filterTitle, selectedItem, items, listOf())

    companion object {
        var emptyFilterData = "EMPTY_FILTER_DATA"

        fun empty(): FilterData {
            // The placeholder has type NONE, the marker string as its title, a blank selected item
            // and no items.
            return FilterData(FilterType.NONE, emptyFilterData, StringFilterDataItem(""), listOf())
        }
    }
}

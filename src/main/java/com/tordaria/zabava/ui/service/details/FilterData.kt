/*
 * Describes one filter: its kind, a title, the list of options, and the chosen option, which is
 * kept in a mutable property outside the constructor.
 */
package com.tordaria.zabava.ui.service.details

import java.io.Serializable

data class FilterData(
        val filterType: FilterType,
        var filterTitle: String,
        val items: List<FilterDataItem>
) : Serializable {
    /**
     * Because this is declared in the body, the generated copy always starts it at null; the
     * equals and hashCode overrides below take it into account.
     */
    var selectedItem: FilterDataItem? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FilterData) return false
        if (filterType != other.filterType) return false
        if (filterTitle != other.filterTitle) return false
        if (selectedItem != other.selectedItem) return false
        if (items != other.items) return false
        return true
    }

    /**
     * Combines all four fields with the usual multiplier of 31 and counts a null selection as 0.
     * Since filterTitle and selectedItem are mutable, changing either one changes the hash of an
     * instance that is already stored in a hash set or map.
     */
    override fun hashCode(): Int {
        var result = filterType.hashCode()
        result = 31 * result + filterTitle.hashCode()
        result = 31 * result + (selectedItem?.hashCode() ?: 0)
        result = 31 * result + items.hashCode()
        return result
    }

    override fun toString(): String {
        return "FilterData(filterType=$filterType, filterTitle=$filterTitle, selectedItem=$selectedItem, items=$items)"
    }
}

/*
 * Year range filter value: from 1990 and to 1999 give the title "1990 - 1999".
 */
package com.tordaria.zabava.ui.mediaitem.list

data class YearFilterDataItem(val from: Int, val to: Int) : FilterDataItem {
    override val title: String
        get() = "$from - $to"
}

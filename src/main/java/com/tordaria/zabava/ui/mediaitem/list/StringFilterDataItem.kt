/*
 * Plain text filter value whose title is the text itself.
 */
package com.tordaria.zabava.ui.mediaitem.list

data class StringFilterDataItem(val text: String) : FilterDataItem {
    override val title: String
        get() = text
}

/*
 * Row header item that adds an optional icon resource to its id and name.
 */
package com.tordaria.zabava.ui.common

import androidx.leanback.widget.HeaderItem

class HeaderItemWithIcon(id: Long, name: String) : HeaderItem(id, name) {
    val iconRes: Int? = null
}

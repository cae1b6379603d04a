package com.tordaria.zabava.ui.common

import android.support.v17.leanback.widget.HeaderItem

/**
 * HeaderItemWithIconPresenter casts every row header to this type.
 */
class HeaderItemWithIcon(id: Long, name: String) : HeaderItem(id, name) {
    val iconRes: Int? = null
}

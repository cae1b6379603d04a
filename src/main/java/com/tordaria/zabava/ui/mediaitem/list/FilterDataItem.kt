/*
 * Common contract for filter values: each gives a display title and is Serializable.
 */
package com.tordaria.zabava.ui.mediaitem.list

import java.io.Serializable

interface FilterDataItem : Serializable {
    val title: String
}

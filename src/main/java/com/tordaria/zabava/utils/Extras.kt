/*
 * Bundle of display values for an item; every field has a default, so Extras() means no label,
 * zero progress and no flags set.
 */
package com.tordaria.zabava.utils

data class Extras(
    val label: ExtrasLabel? = null,
    val progress: Int = 0,
    val viewed: Boolean = false,
    val rating: String? = null,
    val showTypeLabel: Boolean = false,
    val showFavoriteIcon: Boolean = false,
    val displayTheme: String? = null
)

/*
 * Label text plus a drawable resource id that defaults to 0.
 */
package com.tordaria.zabava.utils

data class ExtrasLabel(
    val text: String,
    val drawableResId: Int = 0
)

package com.tordaria.zabava.utils

/**
 * Object that provides blur parameters
 */
object Blur {
    /**
     * Shared so every blur uses the same radius and pass count.
     */
    val radius = 15
    val passes = 12
}

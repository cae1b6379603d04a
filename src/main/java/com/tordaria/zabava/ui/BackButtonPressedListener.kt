/*
 * Lets a screen component react to a back press, returning a Boolean to the caller that dispatched
 * it.
 */
package com.tordaria.zabava.ui

interface BackButtonPressedListener {
    fun onBackPressed(): Boolean
}

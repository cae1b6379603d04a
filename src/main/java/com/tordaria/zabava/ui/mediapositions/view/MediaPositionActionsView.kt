/*
 * Callbacks through which the result of a delete returns to the screen.
 */
package com.tordaria.zabava.ui.mediapositions.view

interface MediaPositionActionsView {

    fun showError(t: Throwable)

    fun showDeleteSuccess()
}

/*
 * Callbacks that report the outcome of clearing watch history.
 */
package com.tordaria.zabava.ui.mediapositions.view

interface ClearHistoryView {

    fun showHistoryCleared()

    fun showError()
}

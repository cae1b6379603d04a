/*
 * Commands the presenter sends to the player error screen, delivered through PlayerErrorViewState.
 */
package com.tordaria.zabava.ui.error.player.view

import com.arellomobile.mvp.MvpView

interface PlayerErrorView : MvpView {
    fun retryPlayback()
    fun close()
    fun onReportSuccessfullySent(message: String)
    fun onReportFailSent(error: Throwable, message: String)
}

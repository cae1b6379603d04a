/*
 * Lists the commands the promocode presenter sends to its screen, on top of the progress pair
 * inherited from MvpProgressView.
 */
package com.tordaria.zabava.ui.promo.view

import com.arellomobile.mvp.MvpView
import com.tordaria.zabava.ui.common.moxy.leanback.MvpProgressView

import ru.rt.video.app.networkdata.data.push.PushMessage

interface IActivatePromocodeView : MvpView, MvpProgressView {
    fun showError(error: String)
    fun showPromocodeActivatedMessageAndRestart(message: PushMessage?)
    fun closeScreen()
}

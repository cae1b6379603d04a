/*
 * Calls the presenter makes to show, update and hide the switcher overlay; SWITCHER_VIEW is the
 * tag shared by the show and hide commands.
 */
package com.tordaria.zabava.ui.tvcard.view

import com.arellomobile.mvp.MvpView
import ru.rt.video.app.networkdata.data.Channel

interface ChannelSwitcherView : MvpView{


    fun hideSwitcher()

    fun showEpgName(currentEpgName: String)

    fun showChannel(channel: Channel)

    fun showChannelNotFound(channelNumber: String)


    companion object {
        const val SWITCHER_VIEW: String = "SWITCHER_VIEW"
    }

}

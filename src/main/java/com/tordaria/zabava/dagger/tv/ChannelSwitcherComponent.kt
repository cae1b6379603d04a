/*
 * Declares one inject method that receives a ChannelSwitcherFragment.
 */
package com.tordaria.zabava.dagger.tv

import com.tordaria.zabava.ui.tvcard.view.ChannelSwitcherFragment

interface ChannelSwitcherComponent {
    fun inject(channelSwitcherFragment: ChannelSwitcherFragment)
}

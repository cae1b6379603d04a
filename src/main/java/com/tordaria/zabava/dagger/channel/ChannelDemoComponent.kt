/*
 * Declares inject overloads for the channel demo fragment and the channel purchase fragment,
 * chosen by argument type.
 */
package com.tordaria.zabava.dagger.channel

import com.tordaria.zabava.ui.tvcard.demo.view.BuyChannelFragment
import com.tordaria.zabava.ui.tvcard.demo.view.TvChannelDemoFragment

interface ChannelDemoComponent {
    fun inject(tvChannelDemoFragment: TvChannelDemoFragment)
    fun inject(buyChannelFragment: BuyChannelFragment)
}

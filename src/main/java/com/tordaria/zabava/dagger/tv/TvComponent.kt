/*
 * Declares three overloaded inject methods, for the channel selector, EPG selector and TV channel
 * fragments; the argument's type decides which overload a call resolves to.
 */
package com.tordaria.zabava.dagger.tv

import com.tordaria.zabava.ui.tvcard.channelselect.view.ChannelSelectorFragment
import com.tordaria.zabava.ui.tvcard.epgselect.view.EpgSelectorFragment
import com.tordaria.zabava.ui.tvcard.view.TvChannelFragment

interface TvComponent {
    fun inject(channelSelectorFragment: ChannelSelectorFragment)
    fun inject(epgSelectorFragment: EpgSelectorFragment)
    fun inject(tvChannelFragment: TvChannelFragment)
}

/*
 * Declares inject overloads for the tv guide fragment and the programme details fragment.
 */
package com.tordaria.zabava.dagger.epg

import com.tordaria.zabava.ui.epg.details.view.EpgDetailsFragment
import com.tordaria.zabava.ui.epg.tvguide.view.EpgFragment

interface EpgComponent {
    fun inject(epgFragment: EpgFragment)
    fun inject(epgDetailsFragment: EpgDetailsFragment)
}

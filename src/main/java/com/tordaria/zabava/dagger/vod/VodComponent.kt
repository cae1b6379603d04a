/*
 * Dagger subcomponent in VodScope that uses VodModule to fill a VodPlayerFragment's injected
 * fields.
 */
package com.tordaria.zabava.dagger.vod

import com.tordaria.zabava.ui.playback.view.VodPlayerFragment
import dagger.Subcomponent

@VodScope
@Subcomponent(modules = [VodModule::class])
interface VodComponent {
    /**
     * Inject VodPlayerFragment
     * @param fragment VodPlayerFragment
     */
    fun inject(fragment: VodPlayerFragment)
}

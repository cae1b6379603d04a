/*
 * Declares one inject entry point for SeasonsFragment, nothing more.
 */
package com.tordaria.zabava.dagger.mediaitem

import com.tordaria.zabava.ui.mediaitem.seasons.view.SeasonsFragment

interface SeasonsComponent {
    fun inject(fragment: SeasonsFragment)
}

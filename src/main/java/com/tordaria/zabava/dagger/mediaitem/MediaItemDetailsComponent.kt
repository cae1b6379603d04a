/*
 * Declares one inject entry point for MediaItemDetailsFragment, nothing more.
 */
package com.tordaria.zabava.dagger.mediaitem

import com.tordaria.zabava.ui.mediaitem.details.view.MediaItemDetailsFragment

interface MediaItemDetailsComponent {
    fun inject(fragment: MediaItemDetailsFragment)
}

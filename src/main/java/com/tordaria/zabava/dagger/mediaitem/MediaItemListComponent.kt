/*
 * Declares one inject entry point for MediaItemListFragment, nothing more.
 */
package com.tordaria.zabava.dagger.mediaitem

import com.tordaria.zabava.ui.mediaitem.list.view.MediaItemListFragment

interface MediaItemListComponent {
    fun inject(fragment: MediaItemListFragment)
}

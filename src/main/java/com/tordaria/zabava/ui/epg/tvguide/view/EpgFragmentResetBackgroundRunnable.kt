/*
 * Runnable that asks the EPG list adapter to redraw its items through notifyItemsChanged.
 */
package com.tordaria.zabava.ui.epg.tvguide.view

import com.tordaria.zabava.utils.notifyItemsChanged

class EpgFragmentResetBackgroundRunnable(private val fragment: EpgFragment) : Runnable {

    override fun run() {
        fragment.epgsAdapter.notifyItemsChanged()
    }
}

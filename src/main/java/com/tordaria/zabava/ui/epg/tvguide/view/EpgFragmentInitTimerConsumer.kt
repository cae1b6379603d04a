/*
 * Rx consumer that ignores the emitted value and refreshes the fragment's current-programme state
 * on each emission.
 */
package com.tordaria.zabava.ui.epg.tvguide.view

import io.reactivex.functions.Consumer

class EpgFragmentInitTimerConsumer(private val fragment: EpgFragment) : Consumer<Any> {

    override fun accept(any: Any) = fragment.updateCurrentEpgsState()
}

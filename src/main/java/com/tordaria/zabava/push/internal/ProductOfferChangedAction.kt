package com.tordaria.zabava.push.internal

import io.reactivex.functions.Action

/**
 * Nothing more to do once the cached service dictionaries are dropped.
 */
internal object ProductOfferChangedAction : Action {
    override fun run() {
        // do nothing
    }
}

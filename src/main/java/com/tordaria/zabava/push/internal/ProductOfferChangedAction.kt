package com.tordaria.zabava.push.internal

import io.reactivex.functions.Action

/**
 * File-private; no other file can reference this action.
 */
private object ProductOfferChangedAction : Action {
    override fun run() {
        // do nothing
    }
}

package com.tordaria.zabava.push.internal

import io.reactivex.functions.Action

/**
 * File-private; completion of a profile deletion triggers nothing here.
 */
private object ProfileDeletedAction : Action {
    override fun run() {
    }
}

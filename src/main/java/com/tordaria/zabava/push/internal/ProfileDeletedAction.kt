package com.tordaria.zabava.push.internal

import io.reactivex.functions.Action

/**
 * Completion of a profile deletion triggers nothing here.
 */
internal object ProfileDeletedAction : Action {
    override fun run() {
    }
}

/*
 * Unlocks the presenter's click locker so another save click is accepted.
 */
package com.tordaria.zabava.ui.pin.presenter

import io.reactivex.functions.Action

class ClickLockerReleaseAction(private val presenter: PinPresenter) : Action {
    override fun run() {
        presenter.clickLocker.locked = false
    }
}

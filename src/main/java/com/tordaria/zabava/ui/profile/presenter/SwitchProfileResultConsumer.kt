/*
 * Opens the push message returned by a switch only when the result reports success; an
 * unsuccessful result does nothing in this consumer.
 */
package com.tordaria.zabava.ui.profile.presenter

import com.tordaria.zabava.utils.PinCodeHelper
import io.reactivex.functions.Consumer

internal class SwitchProfileResultConsumer(
        private val presenter: ProfileActionsPresenter
) : Consumer<PinCodeHelper.SwitchProfileResult> {

    override fun accept(t: PinCodeHelper.SwitchProfileResult) {
        val (success, pushMessage) = t
        if (success) {
            presenter.viewState.navigate { openPushMessage(pushMessage) }
        }
    }
}

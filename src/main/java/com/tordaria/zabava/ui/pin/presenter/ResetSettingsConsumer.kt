/*
 * Opens PIN reset in the view with the account's email and phone, passing null ones as empty.
 */
package com.tordaria.zabava.ui.pin.presenter

import io.reactivex.functions.Consumer
import ru.rt.video.app.networkdata.data.AccountSettings

class ResetSettingsConsumer(private val presenter: PinPresenter) : Consumer<AccountSettings> {
    override fun accept(t: AccountSettings) {
        presenter.viewState.startResetPinCode(t.email ?: "", t.phone ?: "")
    }
}

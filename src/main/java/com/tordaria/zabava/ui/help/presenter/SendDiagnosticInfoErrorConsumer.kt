/*
 * Reports a failed diagnostic send to the presenter's view as an error with the send-failure text,
 * casting the received value to Throwable.
 */
package com.tordaria.zabava.ui.help.presenter

import io.reactivex.functions.Consumer
import ru.rt.video.app.tv1503.R

class SendDiagnosticInfoErrorConsumer(
    private val presenter: HelpPresenter
) : Consumer<Any> {
    override fun accept(t: Any) {
        presenter.viewState.onError(
            t as Throwable,
            presenter.resourceResolver.getText(R.string.help_send_info_error)
        )
    }
}

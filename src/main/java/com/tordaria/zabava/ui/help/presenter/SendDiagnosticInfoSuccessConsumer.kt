/*
 * Tells the presenter's view that the diagnostic info was sent, showing the success text and
 * ignoring the received value.
 */
package com.tordaria.zabava.ui.help.presenter

import io.reactivex.functions.Consumer
import ru.rt.video.app.tv1503.R

class SendDiagnosticInfoSuccessConsumer(
    private val presenter: HelpPresenter
) : Consumer<Any> {
    override fun accept(t: Any) {
        presenter.viewState.onSuccess(presenter.resourceResolver.getText(R.string.help_send_info_success))
    }
}

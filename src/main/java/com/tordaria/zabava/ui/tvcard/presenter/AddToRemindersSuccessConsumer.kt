/*
 * Shows the reminder icon for the given id after a reminder is added; the result value is ignored.
 */
package com.tordaria.zabava.ui.tvcard.presenter

import io.reactivex.functions.Consumer

class AddToRemindersSuccessConsumer(private val presenter: TvChannelPresenter, private val channelId: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        presenter.getViewState().showReminderIcon(channelId)
    }
}

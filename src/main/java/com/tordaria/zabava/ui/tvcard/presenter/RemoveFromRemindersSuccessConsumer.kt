/*
 * Hides the reminder icon for the given programme id once its reminder is deleted; the result is
 * ignored.
 */
package com.tordaria.zabava.ui.tvcard.presenter

import io.reactivex.functions.Consumer

class RemoveFromRemindersSuccessConsumer(private val presenter: TvChannelPresenter, private val channelId: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        presenter.getViewState().hideReminderIcon(channelId)
    }
}

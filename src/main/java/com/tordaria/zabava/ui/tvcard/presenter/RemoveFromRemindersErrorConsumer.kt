/*
 * When deleting a reminder fails, shows the resolved error message with the remove-from-reminders
 * problem string and puts the reminder icon back for that id.
 */
package com.tordaria.zabava.ui.tvcard.presenter

import com.tordaria.zabava.R
import io.reactivex.functions.Consumer

class RemoveFromRemindersErrorConsumer(private val presenter: TvChannelPresenter, private val channelId: Int) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        val viewState = presenter.getViewState()
        viewState.showError(presenter.errorMessageResolver.getErrorMessage(it, R.string.problem_to_remove_from_reminders))
        presenter.getViewState().showReminderIcon(channelId)
    }
}

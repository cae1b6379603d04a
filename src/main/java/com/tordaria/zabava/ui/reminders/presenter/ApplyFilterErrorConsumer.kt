/*
 * Handles a failed filtered reminders request by logging it and showing the resolved message. The
 * cast to Throwable holds because applyFilter passes this in as the Single's error consumer.
 */
package com.tordaria.zabava.ui.reminders.presenter

import io.reactivex.functions.Consumer
import timber.log.Timber

class ApplyFilterErrorConsumer(
    private val presenter: RemindersListPresenter
) : Consumer<Any> {
    override fun accept(t: Any) {
        val remindersThrowable = t as Throwable
        Timber.d(remindersThrowable, "Error loading reminders dictionary and list")
        presenter.viewState.showError(
            presenter.errorMessageResolver.getErrorMessage(
                remindersThrowable
            )
        )
    }
}

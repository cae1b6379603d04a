/*
 * Logs a failed next-page request and shows it. hasMoreItems stays false, so later loadMore calls
 * return early.
 */
package com.tordaria.zabava.ui.reminders.presenter

import io.reactivex.functions.Consumer
import timber.log.Timber

class LoadMoreErrorConsumer(private val presenter: RemindersListPresenter) : Consumer<Any> {
    override fun accept(error: Any) {
        Timber.d(error as Throwable, "Error loading more items")
        presenter.viewState.showErrorMessage(error)
    }
}

/*
 * Shows a further page of reminders with epgs flagged. A full page of 30 re-enables loadMore,
 * while a shorter page stops it. An empty page shows nothing and leaves hasMoreItems false.
 */
package com.tordaria.zabava.ui.reminders.presenter

import io.reactivex.functions.Consumer
import ru.rt.video.app.networkdata.data.RemindersList
import timber.log.Timber

class LoadMoreResultConsumer(private val presenter: RemindersListPresenter) : Consumer<Any> {
    override fun accept(it: Any) {
        val list = (it as RemindersList).items
        Timber.i("Loaded more items")
        presenter.hasMoreItems = list.size == RemindersListPresenter.PAGE_SIZE
        if (list.isNotEmpty()) {
            presenter.viewState.showItems(collectionItems = RemindersListPresenter.markEpgsWithReminder(list))
        }
    }
}

/*
 * Shows the first page of a filtered reminders list, with epgs flagged. A full page enables
 * loadMore: 30 items set hasMoreItems to true, and 12 set it to false.
 */
package com.tordaria.zabava.ui.reminders.presenter

import io.reactivex.functions.Consumer
import ru.rt.video.app.networkdata.data.RemindersList
import timber.log.Timber

class ApplyFilterResultConsumer(
    private val presenter: RemindersListPresenter
) : Consumer<Any> {
    override fun accept(t: Any) {
        val list = (t as RemindersList).items
        Timber.i("applied filter")
        presenter.hasMoreItems = list.size == RemindersListPresenter.PAGE_SIZE
        presenter.viewState.showItems(collectionItems = RemindersListPresenter.markEpgsWithReminder(list))
    }
}

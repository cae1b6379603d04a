/*
 * Shows the remove-reminder success message after a reminder is deleted; the result value is not
 * read.
 */
package com.tordaria.zabava.ui.tvcard.presenter

import io.reactivex.functions.Consumer
import ru.rt.video.app.tv1503.R

class RemoveFromRemindersMessageConsumer(private val presenter: TvChannelPresenter) : Consumer<Any> {
    override fun accept(t: Any) {
        presenter.viewState.showSuccessMessage(R.string.notification_view_remove_epg_success)
    }
}

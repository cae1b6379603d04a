/*
 * Shows the add-reminder success message when the reminder request succeeds; the stored id plays
 * no part.
 */
package com.tordaria.zabava.ui.tvcard.presenter

import io.reactivex.functions.Consumer
import ru.rt.video.app.tv1503.R

class AddToRemindersMessageConsumer(private val presenter: TvChannelPresenter, private val channelId: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        presenter.viewState.showSuccessMessage(R.string.notification_view_add_epg_success)
    }
}

/*
 * Loads upcoming TV programs for the developer reminders screen and lets the user toggle reminders
 * on them. When a view attaches, the presenter takes the first 20 channel ids and requests two
 * days of EPG data starting now. It keeps only programs that pass isStartingSoon and hands them to
 * the view sorted by start time. updateReminder first fetches the existing EPG reminders, then
 * hands off to removeReminder or addReminder, which report the outcome as a message or an error on
 * viewState.
 */
package com.tordaria.zabava.ui.developer.reminders

import com.tordaria.zabava.interactors.reminders.RemindersInteractor
import com.tordaria.zabava.interactors.tv.TvInteractor
import com.tordaria.zabava.ui.common.BaseRxPresenter
import ru.rt.video.app.ext.util.unixSeconds
import ru.rt.video.app.networkdata.data.ContentType
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.applySchedulers
import ru.rt.video.app.utils.rx.RxSchedulersAbs
import ru.rt.video.app.utils.timesync.SyncedTime
import ru.rt.video.app.tv1503.R
import timber.log.Timber
import java.util.Date
import java.util.concurrent.TimeUnit

class ReminderDevelopPresenter(
    private val tvInteractor: TvInteractor,
    private val remindersInteractor: RemindersInteractor,
    private val rxSchedulersAbs: RxSchedulersAbs,
    private val resourceResolver: IResourceResolver
) : BaseRxPresenter<ReminderDevelopView>() {

    /**
     * Each attach starts a fresh load whose subscription is registered through track(). Results go
     * straight to the view passed in.
     */
    override fun attachView(view: ReminderDevelopView) {
        super.attachView(view)
        tvInteractor.loadChannels2()
            .map { it.map { it.id }.take(20) }
            .flatMap {
                // The window start comes from SyncedTime in unix seconds, while isStartingSoon
                // compares against the device clock.
                val startTime = Date(SyncedTime.currentTimeMillis()).unixSeconds
                // All channel ids go into one comma-separated request. The window ends 2 days
                // later, which is 172800 seconds after startTime.
                tvInteractor.api.getEpg(
                    it.joinToString(separator = ","),
                    startTime,
                    startTime + TimeUnit.SECONDS.convert(2, TimeUnit.DAYS)
                )
            }
            .map { it.items.map { epg -> epg.channelPrograms }.flatten().filter { isStartingSoon(it.startTime) }.sortedBy { it.startTime.time } }
            .applySchedulers(rxSchedulersAbs)
            .subscribe({ view.showEpgs(it) }, { Timber.w(it) })
            .track()
    }

    // Removes the reminder for the epg if one exists, otherwise creates it
    fun updateReminder(epg: Epg) {
        remindersInteractor.getReminders(ContentType.EPG)
            .applySchedulers(rxSchedulersAbs)
            .subscribe({
                // A reminder counts as existing if any item's epg id matches. A null response,
                // null items or an item with a null epg never matches, so the call falls through
                // to adding.
                if (it?.items?.firstOrNull { item -> item.epg?.id == epg.id } != null) {
                    removeReminder(epg.id)
                } else {
                    addReminder(epg)
                }
            }, {
                Timber.w(it)
            })
            .track()
    }

    fun removeReminder(id: Int) {
        remindersInteractor.deleteReminder(ContentType.EPG, id)
            .applySchedulers(rxSchedulersAbs)
            .subscribe({
                viewState.showMessage(resourceResolver.getText(R.string.notification_view_remove_epg_success))
            }, {
                // The error is shown to the user first and then logged.
                viewState.showError(resourceResolver.getText(R.string.problem_to_remove_from_reminders))
                Timber.w(it)
            })
            .track()
    }

    fun addReminder(epg: Epg) {
        remindersInteractor.addToReminders(epg)
            .applySchedulers(rxSchedulersAbs)
            .subscribe({
                viewState.showMessage(resourceResolver.getText(R.string.notification_view_add_epg_success))
            }, {
                viewState.showError(resourceResolver.getText(R.string.problem_to_add_to_reminders))
                Timber.w(it)
            })
            .track()
    }

    companion object {
        /**
         * Returns true only for programs starting more than 2 minutes after the current device
         * time. For example, at 12:00:00 a program starting at 12:02:00 is dropped and one at
         * 12:02:01 is kept.
         */
        fun isStartingSoon(startTime: Date): Boolean{
            return startTime.after(Date(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(2)))
        }
    }

}

/*
 * Wraps the remote reminder API and keeps the device's alarms in step with it. Adds and deletes go
 * to the server first. Only on success do they publish a ReminderState and schedule or cancel
 * alarms. Scheduled Epg ids are stored in CorePreferences so their alarms can be cancelled without
 * the server, on session expiry or profile change. A cached Store fetches the reminder dictionary
 * and mirrors its types into a local list.
 */
package com.tordaria.zabava.interactors.reminders

import android.annotation.SuppressLint
import com.nytimes.android.external.store3.base.Fetcher
import com.nytimes.android.external.store3.base.impl.StoreBuilder
import com.tordaria.zabava.utils.CorePreferences
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.subjects.PublishSubject
import java.lang.ref.WeakReference
import ru.rt.video.app.api.IRemoteApi
import ru.rt.video.app.api.interceptor.SessionIdInterceptor
import ru.rt.video.app.networkdata.data.ContentData
import ru.rt.video.app.networkdata.data.ContentType
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.ReminderState
import ru.rt.video.app.networkdata.data.ReminderType
import ru.rt.video.app.networkdata.data.RemindersDictionary
import ru.rt.video.app.networkdata.data.RemindersList
import ru.rt.video.app.networkdata.data.ServerResponse
import ru.rt.video.app.utils.CacheManager
import ru.rt.video.app.utils.MemoryPolicyHelper
import ru.rt.video.app.utils.StoreHolder
import ru.rt.video.app.utils.register
import timber.log.Timber

class RemindersInteractor(
    private val remoteApi: IRemoteApi,
    private val memoryPolicyHelper: MemoryPolicyHelper,
    private val corePreferences: CorePreferences,
    cacheManager: CacheManager,
    private val alarmManager: RemindersAlarmManager,
    sessionIdInterceptor: SessionIdInterceptor
) : SessionIdInterceptor.SessionExpiredListener {

    /**
     * Filled as a side effect of each dictionary fetch, replaced wholesale each time, and emptied
     * by clearRemindersCache.
     */
    private val reminderTypes = ArrayList<ReminderType>()
    private val reminderStateChangedSubject: PublishSubject<ReminderState> = PublishSubject.create()

    val dictionaryStoreHolder = StoreHolder {
        val fetcher = Fetcher<RemindersDictionary, Unit> { remoteApi.getRemindersDictionary().doOnSuccess {
            reminderTypes.clear()
            reminderTypes.addAll(it.items)
        } }
        StoreBuilder.key<Unit, RemindersDictionary>()
            .fetcher(fetcher)
            .memoryPolicy(memoryPolicyHelper.createMemoryPolicy())
            .networkBeforeStale()
            .open()
    }.register(cacheManager)

    init {
        // Held through a WeakReference, so this registration alone does not keep the interactor
        // reachable.
        sessionIdInterceptor.sessionExpiredListeners.add(WeakReference(this))
    }

    fun observeReminderStates(): Observable<ReminderState> {
        // hide() exposes only an Observable, so callers cannot emit into the subject.
        return reminderStateChangedSubject.hide()
    }

    fun deleteReminder(contentType: ContentType, contentId: Int): Single<ServerResponse> {
        return remoteApi.deleteReminder(contentType, contentId).doOnSuccess {
            reminderStateChangedSubject.onNext(ReminderState(contentType, contentId, false))
            alarmManager.cancelAlarms(contentId)
        }
    }

    fun getReminders(type: ContentType? = null, offset: Int = 0, count: Int = 1000): Single<RemindersList> {
        return remoteApi.getReminders(offset, count, type)
    }

    fun addToReminders(epg: Epg): Single<ContentData> {
        val contentType = ContentType.EPG
        val id = epg.id
        // The two doOnSuccess steps run in order, so observers are notified before alarms and
        // stored ids are updated.
        return remoteApi.createReminder(ContentData(contentType, id)).doOnSuccess {
            reminderStateChangedSubject.onNext(ReminderState(contentType, id, true))
        }.doOnSuccess {
            scheduleReminder(epg)
        }
    }

    override fun onSessionExpired(isExpired: Boolean) {
        // Cancels alarms for every stored id whatever isExpired says; the stored id list itself is
        // kept.
        cancelStoredAlarms()
    }

    fun cancelStoredAlarms() {
        // A missing preference reads as an empty array, which cancels nothing.
        val ids = corePreferences.addedReminderIds.getValueOrDefault(IntArray(0))
        if (ids.isNotEmpty()) {
            ids.forEach { alarmManager.cancelAlarms(it) }
        }
    }

    fun scheduleReminder(epg: Epg) {
        alarmManager.setAlarms(epg)
        val ids = corePreferences.addedReminderIds.getValueOrDefault(IntArray(0))
        // Appends even if the id is already present, so [3] becomes [3, 3] and that id is later
        // cancelled twice.
        corePreferences.addedReminderIds.value = ids + epg.id
    }

    @SuppressLint("CheckResult")
    fun setupReminders() {
        // Fetches up to 1000 EPG reminders from offset 0 and schedules those that carry an Epg.
        // Errors are only logged.
        getReminders(ContentType.EPG)
            .subscribe(
                { reminders ->
                    reminders.items.forEach { reminder ->
                        reminder.epg?.let {
                            scheduleReminder(it)
                        }
                    }
                },
                { throwable: Throwable ->
                    Timber.e(throwable, "Problem to setup reminders after profile switch")
                }
            )
    }

    fun clearRemindersCache() {
        dictionaryStoreHolder.clear()
        reminderTypes.clear()
    }

    /**
     * Drops the alarms and stored ids of the previous profile, then schedules the current one's.
     */
    fun clearRemindersState() {
        cancelStoredAlarms()
        // The ids are cleared between the two steps because cancel needs the old ids, while setup
        // appends the new ones to an empty list.
        corePreferences.addedReminderIds.clear()
        setupReminders()
    }
}

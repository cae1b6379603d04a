/*
 * Runs app startup as one Completable chain. It first resolves service URLs from the discover
 * store, falling back to URLs cached in preferences, and stores a valid response. It then marks
 * the lifecycle observer ready and creates a session while sending the launch analytics event.
 * After that it refreshes the FCM token and syncs time, schedules a sync of unconfirmed purchases,
 * and sets alarms for EPG reminders. Each flatMap waits for the previous Single, so the steps run
 * strictly in this order, and a failure at any step skips the rest. Errors reach the caller as
 * InitializationException, and the Dagger Lazy dependencies are only resolved when their step
 * runs.
 */
package com.tordaria.zabava.interactors.splash

import com.google.firebase.iid.FirebaseInstanceId
import com.nytimes.android.external.store3.base.Fetcher
import com.nytimes.android.external.store3.base.impl.Store
import com.nytimes.android.external.store3.base.impl.StoreBuilder
import com.tordaria.zabava.R
import com.tordaria.zabava.interactors.auth.SessionInteractor
import com.tordaria.zabava.interactors.billing.BillingInteractor
import com.tordaria.zabava.interactors.fcm.FirebaseCloudMessagingInteractor
import com.tordaria.zabava.interactors.reminders.RemindersAlarmManager
import com.tordaria.zabava.interactors.reminders.RemindersInteractor
import com.tordaria.zabava.ui.error.ErrorType
import com.tordaria.zabava.utils.ChineseDevicesHolder
import com.tordaria.zabava.utils.CorePreferences
import com.tordaria.zabava.utils.timesync.TimeSyncController
import io.reactivex.Completable
import io.reactivex.Single
import ru.rt.video.app.analytic.AnalyticManager
import ru.rt.video.app.analytic.AppLifecycleObserver
import ru.rt.video.app.analytic.events.AnalyticLaunchTypes
import ru.rt.video.app.api.DiscoverServicesApi
import ru.rt.video.app.exception.ApiException
import ru.rt.video.app.exception.CountryNotSupportedException
import ru.rt.video.app.networkdata.data.ContentType
import ru.rt.video.app.networkdata.data.DiscoverServicesResponse
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.MemoryPolicyHelper
import timber.log.Timber

class SplashInteractor(
    private val discoverServerApi: DiscoverServicesApi,
    private val corePreferences: CorePreferences,
    private val remindersAlarmManager: RemindersAlarmManager,
    private val resourceResolver: IResourceResolver,
    private val sessionInteractor: dagger.Lazy<SessionInteractor>,
    private val billingInteractor: dagger.Lazy<BillingInteractor>,
    private val remindersInteractor: dagger.Lazy<RemindersInteractor>,
    private val analyticManager: dagger.Lazy<AnalyticManager>,
    private val appLifecycleObserver: dagger.Lazy<AppLifecycleObserver>,
    private val firebaseCloudMessagingInteractor: dagger.Lazy<FirebaseCloudMessagingInteractor>,
    private val chineseDevicesHolder: ChineseDevicesHolder,
    private val timeSyncController: dagger.Lazy<TimeSyncController>
) {
    /**
     * The fetcher ignores its Int key and always calls discover(), so every key maps to the same
     * response; initialize uses key 0.
     */
    private val discoverStore: Store<DiscoverServicesResponse, Int> =
        StoreBuilder.key<Int, DiscoverServicesResponse>()
            .fetcher(Fetcher<DiscoverServicesResponse, Int> { discoverServerApi.discover() })
            .memoryPolicy(MemoryPolicyHelper.createMemoryPolicy(30))
            .networkBeforeStale()
            .open()

    fun initialize(): Completable {
        // get serves the memory-cached response when present; otherwise it fetches from the
        // network.
        return discoverStore.get(0)
            .onErrorResumeNext { e ->
                val cachedUrls = corePreferences.apiUrls.getValue()
                //если страна запрещена то не используем кэш
                if (e is CountryNotSupportedException || cachedUrls == null) {
                    // Converting here means the final onErrorResumeNext passes this error through
                    // unchanged instead of mapping it a second time.
                    Single.error(toInitializationException(e))
                } else {
                    // The cached response continues the chain as if freshly fetched, and the next
                    // doOnSuccess writes it back to preferences.
                    Single.just(cachedUrls)
                }
            }
            .doOnSuccess { response ->
                //сохраняем полученные данные в кэш
                //не валидный ответ не сохраняется в кэш
                if (response.spyServerUrl.isNotEmpty() && response.imgServerUrl.isNotEmpty() && response.apiServerUrl.isNotEmpty()) {
                    corePreferences.apiUrls.setValue(response)
                } else {
                    Timber.d("Response api_urls are null\napi url ${response.apiServerUrl}\nspy url ${response.spyServerUrl}\nimg url ${response.imgServerUrl}\n")
                }
                // Set even when the response was not saved, as long as some response was obtained.
                appLifecycleObserver.get().isReady = true
            }
            .flatMap { sessionInteractor.get().createSession(false).doOnSubscribe { sendAppStartEvent() } }
            .doOnSuccess {
                // Both calls run as side effects once the session exists; their outcomes do not
                // change what the chain emits.
                updateFcmToken()
                timeSyncController.get().syncTime()
            }
            .flatMap {
                val interactor = billingInteractor.get()
                val notConfirmedPurchases = interactor.getNotConfirmedPurchases()
                // The sync is only scheduled, not awaited, and the chain always continues with
                // true; an exception from getNotConfirmedPurchases fails initialization.
                if (!notConfirmedPurchases.isEmpty()) {
                    interactor.purchaseDispatcher.scheduleSync()
                }

                Single.just(true)
            }
            .flatMap {
                // Only EPG reminders are loaded, and their result is handed on to set alarms.
                remindersInteractor.get().getReminders(ContentType.EPG)
            }
            .doOnSuccess {
                it.items.forEach { reminder ->
                    val epg = reminder.epg
                    // Reminders without an epg are skipped rather than failing the chain.
                    if (epg != null) remindersAlarmManager.setAlarms(epg)
                }
            }
            .doOnError { handleInitializationError(it) }
            .onErrorResumeNext { e ->
                if (e is InitializationException)
                    // Errors already converted after the discover step keep their messages and
                    // type; all other errors are mapped once below.
                    Single.error(e)
                else Single.error(toInitializationException(e))
            }
            .ignoreElement()
    }

    /**
     * Maps an error to localized messages and an ErrorType; for example, an ApiException with
     * errorCode 503 gives INTERNAL_SERVER_ERROR, while errorCode 404 falls to the last branch with
     * DEFAULT.
     */
    private fun toInitializationException(e: Throwable): Throwable {
        val errorMessages: Pair<String, String>
        var errorType = ErrorType.DEFAULT
        when {
            // The boundary is inclusive, so errorCode 500 matches this branch and 499 does not.
            e is ApiException && e.errorResponse.errorCode >= 500 -> {
                errorType = ErrorType.INTERNAL_SERVER_ERROR
                errorMessages = resourceResolver.getString(R.string.error_fragment_internal_server_error) to
                        resourceResolver.getString(R.string.error_fragment_wait_more_or_try_message)
            }
            e is CountryNotSupportedException -> {
                errorType = ErrorType.COUNTRY_NOT_SUPPORTED
                errorMessages =
                    resourceResolver.getString(R.string.error_fragment_country_not_supported) to
                            resourceResolver.getString(R.string.error_fragment_country_not_supported_eng)
            }
            else -> {
                // Covers any other throwable, including network failures, and keeps errorType at
                // DEFAULT.
                errorMessages =
                    resourceResolver.getString(R.string.error_fragment_bad_internet_connection_message) to
                            resourceResolver.getString(R.string.error_fragment_wait_more_or_try_message)
            }
        }
        return InitializationException(errorMessages.first, errorMessages.second, errorType)
    }

    private fun getAnalyticManager(): AnalyticManager {
        return analyticManager.get()
    }

    /**
     * Called from doOnError with whatever throwable reached that point, before the final mapping.
     */
    private fun handleInitializationError(e: Throwable) {
        if (e is CountryNotSupportedException) {
            getAnalyticManager().resetSession()
        }
    }

    /**
     * Runs on subscription to createSession, so the launch event is sent before the session
     * request starts.
     */
    private fun sendAppStartEvent() {
        // A null or empty lastDeviceId counts as a first start; any stored id counts as a start
        // after standby.
        val launchType = if (corePreferences.lastDeviceId.isNullOrEmpty()) {
            AnalyticLaunchTypes.FIRST_START
        } else AnalyticLaunchTypes.STARTING_AFTER_STANDBY
        getAnalyticManager().sendLaunchEvent(launchType)
        // Cleared right after the launch event is sent, within the same subscription.
        getAnalyticManager().clearSession()
    }

    /*
     * Sends the current FCM token when the old-token flag is set, otherwise sends the push token
     */
    private fun updateFcmToken() {
        // The flag reads true until a token has been sent.
        if (corePreferences.isOldToken.value) {
            //синхронизируем токены
            val newToken = FirebaseInstanceId.getInstance().token
            // When the Firebase token is null, nothing is sent in this branch.
            newToken?.let { firebaseCloudMessagingInteractor.get().onNewToken(it) }
        } else {
            // Without the old-token flag, the interactor's own push-token send is used instead of
            // the Firebase lookup.
            firebaseCloudMessagingInteractor.get().sendPushToken()
        }
    }

    companion object {
    }
}

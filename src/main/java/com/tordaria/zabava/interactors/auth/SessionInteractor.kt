/*
 * Manages the session lifecycle against the remote API and keeps local preferences and cache in
 * step with it. createSession has two paths. It reuses a stored, unrestricted session by reading
 * account settings, or it obtains a device uid and opens a new session. In both cases the startup
 * request follows, then the menu load unless this is the login flow. Login and logout pass their
 * local side effects to the consumer and mapper classes, which reach back through the internal
 * cacheManager, corePreferences and remindersInteractor fields.
 */
package com.tordaria.zabava.interactors.auth

import android.content.Context
import android.os.Build
import android.provider.Settings
import com.tordaria.zabava.interactors.billing.SkuPriceInteractor
import com.tordaria.zabava.interactors.menu.MenuLoadInteractor
import com.tordaria.zabava.interactors.reminders.RemindersInteractor
import com.tordaria.zabava.interactors.service.ServiceInteractor
import com.tordaria.zabava.utils.AppParams
import com.tordaria.zabava.utils.CorePreferences
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import ru.rt.video.app.api.IRemoteApi
import ru.rt.video.app.networkdata.data.CreateSessionRequest
import ru.rt.video.app.networkdata.data.ItvDevicesRequest
import ru.rt.video.app.networkdata.data.ItvSessionRequest
import ru.rt.video.app.networkdata.data.Platform
import ru.rt.video.app.networkdata.data.ServerResponse
import ru.rt.video.app.networkdata.data.SessionResponse
import ru.rt.video.app.networkdata.data.SessionState
import ru.rt.video.app.networkdata.data.StartupRequest
import ru.rt.video.app.networkdata.data.auth.LoginType
import ru.rt.video.app.utils.CacheManager

/**
 * Интерактор для работы с сессиями
 */
class SessionInteractor(
    private val remoteApi: IRemoteApi,
    private val context: Context,
    private val menuLoadInteractor: MenuLoadInteractor,
    private val skuPriceInteractor: SkuPriceInteractor,
    internal val serviceInteractor: ServiceInteractor,
    internal val cacheManager: CacheManager,
    internal val corePreferences: CorePreferences,
    internal val remindersInteractor: RemindersInteractor
) {
    companion object {
        @JvmStatic
        fun createSessionDefault(interactor: SessionInteractor): Single<Boolean> {
            return interactor.createSession(false)
        }
    }

    /**
     * Отправляет данные о старте приложения
     */
    fun sendStartupRequest(): Single<ServerResponse> {
        // Build version, device model, OS release and platform string, in the order the
        // StartupRequest constructor takes them.
        val startupRequest = StartupRequest(
            AppParams.getBuildVersion(),
            Build.MODEL,
            Build.VERSION.RELEASE,
            Platform.ANDROID.toString()
        )
        return remoteApi.sendStartupRequest(startupRequest)
    }

    /**
     * Создает или восстанавливает сессию и выполняет основные запросы для старта приложения
     * @param isLoginFlow Создание сессии в рамках флоу авторизации - в этом случае загрузка меню пропускается
     */
    fun createSession(isLoginFlow: Boolean): Single<Boolean> {
        //используем уже имеющийся sessionId
        val sessionSingle: Single<*> =
            if (corePreferences.sessionId.getValueOrDefault("").isNotEmpty() && corePreferences.sessionState.value != SessionState.RESTRICTED.name) {
                // Reuse branch, taken only when a session id is stored and its state is not
                // RESTRICTED; the account settings call refreshes the login flag and account name.
                remoteApi.getAccountSettings().doOnSuccess { accountSettings ->
                    val email = accountSettings.email ?: accountSettings.phone
                    if (email != null) {
                        corePreferences.isLoggedIn.value = true
                        corePreferences.accountName.value = email
                    } else {
                        corePreferences.isLoggedIn.value = false
                        corePreferences.accountName.clear()
                    }
                }
            } else {
                // Reaching here with a stored id means the session was RESTRICTED, so old network
                // preferences and cached data are dropped before a new session is created.
                if (corePreferences.sessionId.getValueOrDefault("").isNotEmpty()) {
                    corePreferences.clearNetworkPrefs()
                    cacheManager.clear()
                }
                var deviceUidSingle: Single<String>
                val uid = corePreferences.deviceUid.value
                // A stored non-empty uid is reused, so remote uid generation runs only when no uid
                // is stored.
                if (uid != null && uid.isNotEmpty()) {
                    deviceUidSingle = Single.just(uid)
                } else {

                    val model = Build.MODEL
                    val platform = Platform.ANDROID.toString()
                    val deviceId = Settings.Secure.getString(
                        context.contentResolver,
                        Settings.Secure.ANDROID_ID
                    )
                    val type = AppParams.getDeviceType()
                    val brand = Build.BRAND
                    // The device name setting may be unset, so null becomes empty and falls
                    // through to the generated name.
                    val name = Settings.Global.getString(context.contentResolver, Settings.Global.DEVICE_NAME) ?: ""
                    val manufacturer = Build.MANUFACTURER
                    //Если имя устройства не задано или совпадает с моделью, собираем его из производителя и модели
                    val deviceName =
                        if (name.isEmpty() || name == model) {
                            if (model.contains(manufacturer)) {
                                model.capitalize()
                            } else {
                                manufacturer.capitalize() + " " + model
                            }
                        } else {
                            name
                        }

                    // The first component of the response is saved as the device uid before it is
                    // emitted, so later createSession calls skip this request.
                    deviceUidSingle = remoteApi.generateUidDevice(
                        ItvDevicesRequest(
                            model,
                            platform,
                            deviceId,
                            type,
                            brand,
                            deviceName
                        )
                    ).doOnSuccess { (deviceUid) ->
                        corePreferences.deviceUid.value = deviceUid
                    }.map { (deviceUid) ->
                        deviceUid
                    }
                }

                deviceUidSingle.flatMap { uuid ->
                    remoteApi.createItvSession(ItvSessionRequest(uuid))
                }
            }

        // The startup request is sent only after the session step succeeds, whichever branch ran;
        // the session step's own result is discarded.
        val startupObservable = sessionSingle.flatMap<ServerResponse> { sendStartupRequest() }

        // In the login flow the menu load is skipped and true is emitted directly.
        val menuObservable = startupObservable.flatMap {
            if (isLoginFlow) Single.just(true)
            else menuLoadInteractor.loadMenu()
        }

        // zip subscribes to refreshAll alongside the session chain, not after it. Its boolean is
        // ignored, but an error from either source fails the returned Single.
        return Single.zip(
            menuObservable,
            skuPriceInteractor.refreshAll(),
            BiFunction<Boolean, Boolean, Boolean> { createSessionSuccess, sessionSuccess ->
                createSessionSuccess
            })
    }

    /**
     * Входит под логином и паролем: новая сессия заменяет прежнюю, затем отправляется стартовый запрос
     */
    fun createUserSession(login: String, password: String, loginType: LoginType): Single<SessionResponse> =
        remoteApi.createUserSession(CreateSessionRequest(login, password, loginType))
            .doOnSuccess(CreateUserSessionConsumer(this))
            .flatMap(CreateUserSessionMapper(this))

    /**
     * Local cleanup runs only when the server confirms deletion; on error the stored session and
     * cache are left unchanged.
     */
    fun deleteSession(): Single<ServerResponse> =
        remoteApi.deleteSession().doOnSuccess(DeleteSessionConsumer(this))

    /**
     * Сбрасывает закэшированные справочники услуг после изменения предложения
     */
    fun onProductOfferChanged(): Completable = Completable.fromCallable(ProductOfferChangedCallable(this))
}

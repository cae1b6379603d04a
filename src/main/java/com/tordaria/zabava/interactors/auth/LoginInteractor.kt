/*
 * Runs the account flows for sign-in, registration, logout and SMS codes as RxJava Singles,
 * combining the remote API, the session interactor and the stored preferences. Login creates a
 * session first, then resets the stored user data, sets up reminders and analytics, and loads the
 * menu and refreshes SKU prices before it emits the session. Logout tries to confirm pending
 * billing tickets first and deletes the session only once no unconfirmed purchases remain. The
 * companion holds static helpers that sort a login into email or phone, normalise phone numbers
 * and check passwords and codes.
 */
package com.tordaria.zabava.interactors.auth

import com.tordaria.zabava.interactors.billing.BillingInteractor
import com.tordaria.zabava.interactors.billing.SkuPriceInteractor
import com.tordaria.zabava.interactors.menu.MenuLoadInteractor
import com.tordaria.zabava.interactors.reminders.RemindersInteractor
import com.tordaria.zabava.utils.CorePreferences
import ru.rt.video.app.exception.PurchasesSyncException
import io.reactivex.Single
import ru.rt.video.app.analytic.AnalyticManager
import ru.rt.video.app.analytic.AppsFlyerAnalyticManager
import ru.rt.video.app.analytic.events.AnalyticActions
import ru.rt.video.app.api.IRemoteApi
import ru.rt.video.app.networkdata.data.CheckLoginResponse
import ru.rt.video.app.networkdata.data.RegisterAccountRequest
import ru.rt.video.app.networkdata.data.SendSmsAction
import ru.rt.video.app.networkdata.data.SendSmsCodeRequest
import ru.rt.video.app.networkdata.data.SendSmsResponse
import ru.rt.video.app.networkdata.data.ServerResponse
import ru.rt.video.app.networkdata.data.SessionResponse
import ru.rt.video.app.networkdata.data.auth.LoginType
import ru.rt.video.app.utils.RegExUtils

class LoginInteractor(
        val api: IRemoteApi,
        private val corePreferences: CorePreferences,
        internal val sessionInteractor: SessionInteractor,
        private val menuLoadInteractor: MenuLoadInteractor,
        private val skuPriceInteractor: SkuPriceInteractor,
        private val billingInteractor: BillingInteractor,
        private val remindersInteractor: RemindersInteractor,
        private val appsFlyerAnalyticManager: AppsFlyerAnalyticManager,
        private val analyticManager: AnalyticManager
) {

    /**
     * toList waits for every ticket confirmation to finish before purchases are checked; if any
     * purchase is still unconfirmed, the Single fails with PurchasesSyncException and the session
     * is kept.
     */
    fun logout(): Single<ServerResponse> =
            billingInteractor.confirmUnconfirmedTickets()
                    .toList()
                    .flatMap {
                        if (billingInteractor.getNotConfirmedPurchases().isEmpty()) {
                            sessionInteractor.deleteSession()
                        } else {
                            Single.error(PurchasesSyncException())
                        }
                    }

    /**
     * The request uses the normalised name but preferences store the raw loginName; the menu load
     * and the price refresh each pass the session response through map, so a failure in either
     * fails the whole login even though the session already exists.
     */
    fun login(loginName: String, password: String,
              analyticAction: AnalyticActions? = AnalyticActions.COMPLETE_LOGIN): Single<SessionResponse> =
            sessionInteractor.createUserSession(normalizePhoneNumber(loginName), password, getLoginType(loginName))
                    .doOnSuccess {
                        // These side effects run only after createUserSession succeeds; an error
                        // from it skips them and every later step.
                        corePreferences.clearUserData()
                        corePreferences.isLoggedIn.value = true
                        corePreferences.login.value = loginName
                        remindersInteractor.setupReminders()

                        // A null analyticAction skips both the AppsFlyer event and the analytics
                        // session reset.
                        analyticAction?.let {
                            appsFlyerAnalyticManager.sendEvent(appsFlyerAnalyticManager.analyticEventHelper.createAuthSuccessEvent(it))
                            analyticManager.clearSession()
                        }
                    }
                    .flatMap { sessionResponse ->
                        menuLoadInteractor.loadMenu().map { sessionResponse }
                    }
                    .flatMap { sessionResponse -> skuPriceInteractor.refreshAll().map { sessionResponse } }

    /**
     * Registers the account, then logs in with the same credentials.
     */
    fun registerAccount(loginName: String, password: String): Single<SessionResponse> =
            api.registerAccount(RegisterAccountRequest(normalizePhoneNumber(loginName), password, getLoginType(loginName)))
                    .flatMap(RegisterAccountLoginMapper(this, loginName, password))

    /**
     * Logs out, then opens a new anonymous session.
     */
    fun logoutToNewSession(): Single<Boolean> = logout().flatMap(LogoutToNewSessionMapper(this))

    /**
     * A matching phone such as "8 (912) 345-67-89" is sent as "79123456789"; any other text is
     * sent unchanged.
     */
    fun sendSmsCode(phoneNumber: String, action: SendSmsAction): Single<SendSmsResponse> =
            api.sendSmsCode(SendSmsCodeRequest(normalizePhoneNumber(phoneNumber), action))

    /**
     * The default loginType comes from the raw name, and names that are not phones pass through
     * normalisation unchanged.
     */
    fun checkLogin(loginName: String, loginType: LoginType = getLoginType(loginName)): Single<CheckLoginResponse> =
            api.checkLogin(loginType, normalizePhoneNumber(loginName))


    fun isLoggedIn(): Boolean {
        // Returns false when the preference holds no value.
        return corePreferences.isLoggedIn.getValueOrDefault(false)
    }

    companion object {

        @JvmStatic
        fun getLoginType(loginName: String): LoginType {
            // Email is checked first, so a name matching both patterns counts as EMAIL, and a name
            // matching neither returns INVALID rather than throwing.
            return when {
                isEmail(loginName) -> LoginType.EMAIL
                isPhone(loginName) -> LoginType.PHONE
                else -> LoginType.INVALID
            }
        }

        @JvmStatic
        fun isValidPassword(password: String): Boolean {
            val length = password.length
            // Both ends are inclusive: 5 characters fails, 6 and 50 pass, 51 fails.
            return length >= 6 && length <= 50
        }

        @JvmStatic
        fun isValidCode(code: String): Boolean {
            val length = code.length
            // Only the length is checked, so any text of 4 or more characters passes.
            return length >= 4
        }

        @JvmStatic
        fun isPasswordEmpty(password: String): Boolean {
            return password.isEmpty()
        }

        @JvmStatic
        fun matchesPasswordPattern(password: String): Boolean {
            // containsMatchIn succeeds when the pattern matches anywhere in the password, not only
            // across the whole string.
            return RegExUtils.passwordRegex()
                    .containsMatchIn(password)
        }

        // Strips non-digits from a phone number and replaces a leading '8' with '7'
        @JvmStatic
        fun normalizePhoneNumber(phoneNumber: String): String = if (isPhone(phoneNumber))
            /**
             * Example: "+7 (912) 345-67-89" and "8-912-345-67-89" both become "79123456789";
             * this[0] needs at least one digit to survive the stripping, and the char array is
             * used because strings cannot be changed in place.
             */
            phoneNumber
                    .replace("[^0-9]".toRegex(), "")
                    .toCharArray()
                    .apply { if (this[0] == '8') this[0] = '7' }
                    .let(::String)
        else phoneNumber

        private fun isEmail(email: String): Boolean {
            // Because the address is lowercased first, the case of the input letters never changes
            // the result.
            return RegExUtils.emailRegex()
                    .containsMatchIn(email.lowercase())
        }

        private fun isPhone(phone: String): Boolean {
            // The text counts as a phone if either pattern matches anywhere in it.
            return RegExUtils.phoneRegex()
                    .containsMatchIn(phone) || RegExUtils.altPhoneRegex()
                    .containsMatchIn(phone)
        }
    }

}

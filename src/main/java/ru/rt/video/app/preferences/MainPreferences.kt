/*
 * Wraps one SharedPreferences instance in typed preference objects, one per key from the companion
 * object, and groups them into reset scopes. Every cleaning method goes through cleanAll, which
 * calls clear on each preference it is given. clearCachedUserData is the narrowest scope.
 * clearUserData adds login, account, test-user and system info. clearNetworkPrefs also adds
 * session and player settings. resetAll adds the discovery url, api urls and device uid on top.
 * None of these methods touch the cached SKU prices, unsent spy events, push token, or the
 * logging, notification, offline, old-token and bitrate settings.
 */
package ru.rt.video.app.preferences

import android.content.SharedPreferences

import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedHashSet

import ru.rt.video.app.analytic.events.AnalyticEvent
import ru.rt.video.app.domain.interactors.repositories.ISystemInfoRepository
import ru.rt.video.app.networkdata.data.DiscoverServicesResponse
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.MenuItem
import ru.rt.video.app.networkdata.data.PurchaseOption
import ru.rt.video.app.networkdata.data.SystemInfo
import ru.rt.video.app.preferences.prefs.BooleanPreference
import ru.rt.video.app.preferences.prefs.EnumPreference
import ru.rt.video.app.preferences.prefs.ICleanablePreference
import ru.rt.video.app.preferences.prefs.ObjectPreference
import ru.rt.video.app.preferences.prefs.StringPreference
import ru.rt.video.app.utils.PinData

abstract class MainPreferences(sharedPreferences: SharedPreferences) : ISystemInfoRepository {

    /**
     * Counts as present only when the stored response exists and its api, spy and image server
     * urls are all non-empty, so a response with any blank url is handled like no response at all.
     */
    val apiUrls = object : ObjectPreference<DiscoverServicesResponse>(sharedPreferences, API_URLS) {

        override fun isPresent(): Boolean {
            return super.isPresent()
                    && value!!.apiServerUrl.isNotEmpty()
                    && value!!.spyServerUrl.isNotEmpty()
                    && value!!.imgServerUrl.isNotEmpty()
        }

    }

    /**
     * Private, so it is written only through saveSystemInfo and removed by the reset methods
     * below.
     */
    private val systemInfo = ObjectPreference<SystemInfo>(sharedPreferences, SYSTEM_INFO)
    var deviceUid = ObjectPreference<String>(sharedPreferences, DEVICE_UID)
    val sessionId = ObjectPreference<String>(sharedPreferences, SESSION_ID)
    val sessionState = ObjectPreference<String>(sharedPreferences, SESSION_STATE)
    val menuItems = ObjectPreference<ArrayList<MenuItem>>(sharedPreferences, MENU_ITEMS)
    val defaultMenuItem = ObjectPreference<Int>(sharedPreferences, DEFAULT_MENU_ITEM)
    val isTestUser = ObjectPreference<Boolean>(sharedPreferences, IS_TEST_USER)
    val isLoggedIn = ObjectPreference<Boolean>(sharedPreferences, IS_LOGGED_IN)
    val accountName = ObjectPreference<String>(sharedPreferences, ACCOUNT_NAME)
    var reminders = ObjectPreference<LinkedHashSet<Epg>>(sharedPreferences, REMINDERS)
    var addedReminderIds = ObjectPreference<IntArray>(sharedPreferences, ADDED_REMINDER_IDS)
    val discoveryServerUrl = ObjectPreference<String>(sharedPreferences, DISCOVERY_SERVER_URL)
    protected val notSentSpyEvents = ObjectPreference<ArrayList<AnalyticEvent>>(sharedPreferences, NOT_SENT_SPY_EVENTS)
    val pinData = ObjectPreference<PinData>(sharedPreferences, PIN_DATA)
    /**
     * Maps a purchase option's androidId to a price string; getSkuPrice checks this map before
     * cachedSubsSkuPrices.
     */
    val cachedTiersSkuPrices =
        ObjectPreference<HashMap<String, String>>(sharedPreferences, CACHED_TIERS_SKU_PRICES)
    val cachedSubsSkuPrices =
        ObjectPreference<HashMap<String, String>>(sharedPreferences, CACHED_SUBS_SKU_PRICES)
    val logHttpRequestBody = BooleanPreference(sharedPreferences, HTTP_REQUEST_BODY)
    val tvPlayerAspectRatio = EnumPreference(sharedPreferences, TV_PLAYER_ASPECT_RATIO)
    val vodPlayerAspectRatio = EnumPreference(sharedPreferences, VOD_PLAYER_ASPECT_RATIO)
    val untreatedPushToken = StringPreference(sharedPreferences, PUSH_TOKEN)
    val notificationsAllowed = BooleanPreference(sharedPreferences, KEY_NOTIFICATIONS_ALLOWED, true)
    protected val isOfflineMode = BooleanPreference(sharedPreferences, IS_OFFLINE_MODE, false)
    protected var isSoundMuted = BooleanPreference(sharedPreferences, IS_SOUND_MUTED, true)
    var isOldToken = BooleanPreference(sharedPreferences, IS_OLD_TOKEN, true)
    val tvBitrate = StringPreference(sharedPreferences, TV_BITRATE_USER_CHOICE, "")

    /**
     * Clears the given preferences one by one in argument order; a call with no arguments does
     * nothing.
     */
    protected fun cleanAll(vararg objectPreferences: ICleanablePreference) {
        objectPreferences.forEach(ICleanablePreference::clear)
    }

    /**
     * Falls back in three steps: the tier price cache, then the subscription price cache, then the
     * option's own formattedWithCurrency. A missing map or a missing key moves on to the next
     * step, so with no tier entry and a subs entry for the androidId, the subs price is returned.
     */
    fun getSkuPrice(purchaseOption: PurchaseOption): String {
        return cachedTiersSkuPrices.value?.get(purchaseOption.androidId)
            ?: cachedSubsSkuPrices.value?.get(purchaseOption.androidId)
            ?: purchaseOption.formattedWithCurrency
    }

    /**
     * Open so subclasses can widen the scope; compared with clearUserData it also drops the
     * session id and state, both player aspect ratios and the sound-muted flag.
     */
    open fun clearNetworkPrefs() {
        cleanAll(
            sessionId,
            sessionState,
            menuItems,
            defaultMenuItem,
            isLoggedIn,
            accountName,
            reminders,
            addedReminderIds,
            pinData,
            isTestUser,
            systemInfo,
            vodPlayerAspectRatio,
            tvPlayerAspectRatio,
            isSoundMuted,
        )
    }

    override fun saveSystemInfo(info: SystemInfo) {
        systemInfo.value = info
    }

    /**
     * Reads the stored set or starts an empty LinkedHashSet, adds epg and writes the set back even
     * when nothing changed. Returns false when an equal epg is already stored, and insertion order
     * is kept.
     */
    fun addReminder(epg: Epg): Boolean {
        val newReminders = reminders.value ?: LinkedHashSet()
        val isAdded = newReminders.add(epg)
        reminders.value = newReminders
        return isAdded
    }

    /**
     * Leaves the session id, session state and player settings in place, unlike clearNetworkPrefs.
     */
    open fun clearUserData() {
        cleanAll(
            menuItems,
            defaultMenuItem,
            isLoggedIn,
            accountName,
            reminders,
            addedReminderIds,
            pinData,
            isTestUser,
            systemInfo,
        )
    }

    /**
     * Widest reset: everything clearNetworkPrefs clears, plus the discovery server url, the api
     * urls and the device uid.
     */
    fun resetAll() {
        clearNetworkPrefs()
        cleanAll(discoveryServerUrl)
        cleanAll(apiUrls)
        cleanAll(deviceUid)
    }

    /**
     * Drops only cached content and pin data, keeping login state, account name, test-user flag
     * and system info.
     */
    fun clearCachedUserData() {
        cleanAll(menuItems, defaultMenuItem, reminders, addedReminderIds, pinData)
    }

    /**
     * Key names in the preferences file; renaming one leaves values already stored under the old
     * name unread.
     */
    companion object {
        private const val DEVICE_UID = "device_uid"
        private const val API_URLS = "api_urls"
        private const val SESSION_ID = "session_id"
        const val SESSION_STATE = "session_state"
        const val MENU_ITEMS = "menu_items"
        const val DEFAULT_MENU_ITEM = "default_menu_item"
        const val IS_TEST_USER = "is_test_user"
        const val IS_LOGGED_IN = "is_logged_in"
        const val ACCOUNT_NAME = "account_name"
        const val SYSTEM_INFO = "system_info"
        const val REMINDERS = "reminders"
        const val ADDED_REMINDER_IDS = "added_reminder_ids"
        const val DISCOVERY_SERVER_URL = "discovery_server_url"
        const val NOT_SENT_SPY_EVENTS = "not_sent_spy_events"
        const val PIN_DATA = "pin_data"

        const val CACHED_TIERS_SKU_PRICES = "cached_tiers_sku_prices"
        const val CACHED_SUBS_SKU_PRICES = "cached_subs_sku_prices"

        const val HTTP_REQUEST_BODY = "log_http_request_body"
        const val TV_PLAYER_ASPECT_RATIO = "tv_player_aspect_ratio"
        const val VOD_PLAYER_ASPECT_RATIO = "vod_player_aspect_ratio"
        private const val PUSH_TOKEN = "untreated_push_token"
        const val KEY_NOTIFICATIONS_ALLOWED = "notifications_allowed"
        const val IS_SOUND_MUTED = "is_sound_muted"
        const val IS_OFFLINE_MODE = "is_offline_mode"
        const val IS_OLD_TOKEN = "is_old_token"
        const val TV_BITRATE_USER_CHOICE = "tv_bitrate"
    }

}

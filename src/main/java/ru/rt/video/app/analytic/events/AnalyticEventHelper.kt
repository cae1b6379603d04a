/*
 * Builds analytics events as Rx Singles for app lifecycle, geolocation, authorization, menu
 * clicks, purchases and TV/VOD watching. Each builder first loads the optional SystemInfo; the geo
 * builders also zip in IpData from the IP lookup store. Both lookups turn failures into an empty
 * Optional, so an event is still emitted with placeholder values. Its fields are then assembled as
 * string key/value pairs in an AnalyticEvent. A missing value is written as "not_available" or as
 * SKIP, depending on the key. The uid and session_id come from the analytics preferences, read at
 * the moment each event is mapped.
 */
package ru.rt.video.app.analytic.events

import android.net.ConnectivityManager
import android.os.Build
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.util.concurrent.TimeUnit
import ru.rt.video.app.analytic.R
import ru.rt.video.app.analytic.prefs.IAnalyticPrefs
import ru.rt.video.app.domain.interactors.IpApiInteractor
import ru.rt.video.app.domain.interactors.diagnosticinfo.HelpInteractor
import ru.rt.video.app.networkdata.data.DeviceType
import ru.rt.video.app.networkdata.data.SystemInfo
import ru.rt.video.app.networkdata.ipapi.IpData
import ru.rt.video.app.utils.AppInfoHelper
import ru.rt.video.app.utils.IConfigProvider
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.None
import ru.rt.video.app.utils.Optional
import ru.rt.video.app.utils.toOptional

/**
 * Holds no mutable state of its own. It only reads from the injected interactors, preferences,
 * connectivity service, config and resources each time an event is created.
 */
class AnalyticEventHelper(
    private val ipApiInteractor: IpApiInteractor,
    private val helpInteractor: HelpInteractor,
    private val corePreferences: IAnalyticPrefs,
    private val connectivityManager: ConnectivityManager,
    private val appInfoHelper: AppInfoHelper,
    private val configProvider: IConfigProvider,
    private val resourceResolver: IResourceResolver
) {
    /**
     * SKIP is public so that other code can recognise or reuse the placeholder. NOT_AVAILABLE
     * stays private to these builders.
     */
    companion object {
        const val SKIP = "SKIP"
        private const val NOT_AVAILABLE = "not_available"
    }

    /**
     * Zips SystemInfo and IpData, and the map step destructures the resulting Pair. Neither source
     * can fail because both fall back to None. The label is the city from the IP lookup. Location
     * fields come from SystemInfo, and "coordinates" comes from IpData, so either half may read
     * "not_available" on its own.
     */
    fun createGeoLocationEvent(): Single<AnalyticEvent> {
        return Single.zip(
            getSystemInfo(),
            getIpData(),
            BiFunction<Optional<SystemInfo>, Optional<IpData>, Pair<Optional<SystemInfo>, Optional<IpData>>> { systemInfo, ipData -> systemInfo to ipData }
        ).map { (systemInfoOptional, ipDataOptional) ->
                val systemInfo = systemInfoOptional.value
                // Both values are nullable here because an empty Optional yields null. Every field
                // below is therefore guarded with an elvis operator or valueOrNA.
                val ipData = ipDataOptional.value
                AnalyticEvent(
                    utcTimeSeconds(),
                    category(AnalyticCategories.APP_LIFECYCLE),
                    action(AnalyticActions.APP_LIFECYCLE_GEO),
                    label(ipData?.city ?: NOT_AVAILABLE),
                    userValue(AnalyticCategories.APP_LIFECYCLE, AnalyticActions.APP_LIFECYCLE_GEO),
                    uid(),
                    san(systemInfo),
                    sessionId(),
                    "home_mrf" to (systemInfo?.homeMrf ?: NOT_AVAILABLE),
                    "current_mrf" to (systemInfo?.currentMrf ?: NOT_AVAILABLE),
                    "home_location" to systemInfo.valueOrNA { it.location.toString() },
                    "home_sub_location" to systemInfo.valueOrNA { it.subLocation.toString() },
                    "cur_location" to systemInfo.valueOrNA { it.curLocation.toString() },
                    "cur_sub_location" to systemInfo.valueOrNA { it.curSubLocation.toString() },
                    "coordinates" to createCoordinatesString(ipData),
                    "real_ip" to (systemInfo?.clientIp ?: NOT_AVAILABLE),
                    "ip" to (ipData?.query ?: NOT_AVAILABLE)
                )
            }
    }

    /**
     * Same zip as the geolocation event, but it adds no "utc" timestamp pair. The label is the
     * country from the IP lookup. "client_ip" is taken from SystemInfo and "real_ip" from
     * IpData.query.
     */
    fun createGeoRestrictionEvent(): Single<AnalyticEvent> {
        return Single.zip(
            getSystemInfo(),
            getIpData(),
            BiFunction<Optional<SystemInfo>, Optional<IpData>, Pair<Optional<SystemInfo>, Optional<IpData>>> { systemInfo, ipData -> systemInfo to ipData }
        ).map { (systemInfoOptional, ipDataOptional) ->
                val systemInfo = systemInfoOptional.value
                val ipData = ipDataOptional.value
                AnalyticEvent(
                    category(AnalyticCategories.APP_LIFECYCLE),
                    action(AnalyticActions.GEO_RESTRICTION),
                    label(ipData?.country ?: NOT_AVAILABLE),
                    userValue(AnalyticCategories.APP_LIFECYCLE, AnalyticActions.GEO_RESTRICTION),
                    uid(),
                    san(systemInfo),
                    sessionId(),
                    "client_ip" to (systemInfo?.clientIp ?: NOT_AVAILABLE),
                    "real_ip" to (ipData?.query ?: NOT_AVAILABLE)
                )
            }
    }

    /**
     * Carries only the action, san, uid and session_id. There is no category, label, user_value or
     * timestamp.
     */
    fun createAuthSuccessEvent(action: AnalyticActions): Single<AnalyticEvent> {
        return getSystemInfo()
            .map { systemInfo ->
                AnalyticEvent(
                    action(action),
                    san(systemInfo.value),
                    uid(),
                    sessionId()
                )
            }
    }

    /**
     * The menu title passed in becomes the label. No category or user_value is attached.
     */
    fun createMenuClickEvent(title: String): Single<AnalyticEvent> {
        return getSystemInfo()
            .map { systemInfo ->
                AnalyticEvent(utcTimeSeconds(), action(AnalyticActions.MENU_CLICK), label(title), uid(), san(systemInfo.value), sessionId())
            }
    }

    /**
     * The exit type's description becomes the label, next to a UTC timestamp in seconds.
     */
    fun createAppClosedEvent(analyticExitTypes: AnalyticExitTypes): Single<AnalyticEvent> {
        return getSystemInfo()
            .map { systemInfo ->
                AnalyticEvent(
                    utcTimeSeconds(),
                    category(AnalyticCategories.APP_LIFECYCLE),
                    action(AnalyticActions.APP_LIFECYCLE_EXIT),
                    label(analyticExitTypes.description),
                    userValue(AnalyticCategories.APP_LIFECYCLE, AnalyticActions.APP_LIFECYCLE_EXIT),
                    uid(),
                    san(systemInfo.value),
                    sessionId()
                )
            }
    }

    /**
     * Adds device and build details on top of the lifecycle fields. If AnalyticConnectionType
     * cannot map the active network info (for example when there is no active network),
     * connection_type falls back to "not_available".
     */
    fun createAppStartedEvent(analyticLaunchTypes: AnalyticLaunchTypes): Single<AnalyticEvent> {
        return getSystemInfo()
            .map { systemInfo ->
                AnalyticEvent(
                    utcTimeSeconds(),
                    category(AnalyticCategories.APP_LIFECYCLE),
                    action(AnalyticActions.APP_LIFECYCLE_LAUNCH),
                    label(analyticLaunchTypes.description),
                    userValue(AnalyticCategories.APP_LIFECYCLE, AnalyticActions.APP_LIFECYCLE_LAUNCH),
                    uid(),
                    san(systemInfo.value),
                    sessionId(),
                    "manufacturer" to Build.MANUFACTURER,
                    "platform" to "android",
                    "os_version" to Build.VERSION.RELEASE,
                    "device_model" to Build.MODEL,
                    "connection_type" to (AnalyticConnectionType.fromNetworkInfo(connectivityManager.activeNetworkInfo)?.toString() ?: NOT_AVAILABLE),
                    "device_type" to getDeviceType(),
                    "sw_version" to configProvider.getVersionName(),
                    "valid_app_signature" to appInfoHelper.isSignatureValid.toString()
                )
            }
    }

    /**
     * Mandatory purchase fields are passed to the constructor. The optional ones are added
     * afterwards only when they are non-null, so an absent order id produces no "order_id" key at
     * all rather than a placeholder.
     */
    fun createPurchaseEvent(action: AnalyticActions, event: PurchaseEvent): Single<AnalyticEvent> {
        return getSystemInfo().map { systemInfo ->
            AnalyticEvent(
                category(AnalyticCategories.PURCHASE),
                action(action),
                label(event.label),
                userValue(AnalyticCategories.PURCHASE, action),
                uid(),
                san(systemInfo.value),
                sessionId(),
                "purchase_period" to event.purchasePeriod.toString(),
                "usage_model" to event.usageModel.toString(),
                "pay_method" to event.payMethod,
                "purchase_cost" to event.purchaseCost.toString()
            ).apply {
                // put is called on the freshly built event inside apply, so these keys land on the
                // same instance that the Single emits.
                event.purchaseResult?.let { put("purchase_result", it) }
                event.orderId?.let { put("order_id", it) }
                event.trigger?.let { put("trigger", it) }
                event.purchaseFull?.let { put("purchase_full", it) }
                event.videoFormat?.let { put("video_format", it.toString()) }
            }
        }
    }

    /**
     * Reuses the regular purchase event and adds AppsFlyer-style keys to the emitted instance. It
     * puts "action" again with the same title. Unlike the plain purchase event, a missing order id
     * is written to af_order_id as "not_available". The quantity is always "1".
     */
    fun createAppsFlyerPurchaseEvent(action: AnalyticActions, event: PurchaseEvent): Single<AnalyticEvent> {
        return createPurchaseEvent(action, event).map {
            it.put("action", action.title)
            it.put("af_order_id", event.orderId ?: NOT_AVAILABLE)
            it.put("af_content_type", event.usageModel.toString())
            it.put("af_quantity", "1")
            it.put("af_price", event.purchaseCost.toString())
            it.put("af_content", event.contentName)
            it.put("af_content_id", event.contentId.toString())
            it.put("af_currency", event.currency)
            it
        }
    }

    /**
     * start and offset are converted from milliseconds to seconds by truncation, so 90500 ms
     * becomes "90". A missing channel name is "not_available", while a missing genre is SKIP.
     */
    fun createTvContentStartStopEvent(action: AnalyticActions, event: TvContentEvent): Single<AnalyticEvent> {
        return getSystemInfo()
            .map { systemInfo ->
                val eventOffset = event.offset
                AnalyticEvent(
                    category(AnalyticCategories.WATCHING_TV_CONTENT),
                    action(action),
                    label(event.label),
                    userValue(AnalyticCategories.WATCHING_TV_CONTENT, action),
                    uid(),
                    san(systemInfo.value),
                    sessionId(),
                    "watching_type" to event.watchingType.toString(),
                    "start" to TimeUnit.MILLISECONDS.toSeconds(event.start).toString(),
                    "offset" to (when (eventOffset) {
                        // A zero offset is treated the same as an absent one and reported as SKIP,
                        // so 0 ms never appears as "0".
                        null, 0L -> SKIP
                        else -> TimeUnit.MILLISECONDS.toSeconds(eventOffset).toString()
                    }),
                    "content_id" to event.contentId.toString(),
                    "channel_id" to event.channelId.toString(),
                    "tv_channel_name" to (event.tvChannelName ?: NOT_AVAILABLE),
                    "content_genre" to (event.contentGenre ?: SKIP)
                )
            }
    }

    /**
     * Differs from the start/stop event in how offset is handled. Here null becomes
     * "not_available", and 0 ms is sent as "0". The status also falls back to "not_available".
     */
    fun createTvContentStatusEvent(action: AnalyticActions, event: TvContentEvent): Single<AnalyticEvent> {
        return getSystemInfo()
            .map { systemInfo ->
                val eventOffset = event.offset
                AnalyticEvent(
                    category(AnalyticCategories.WATCHING_TV_CONTENT),
                    action(action),
                    label(event.label),
                    userValue(AnalyticCategories.WATCHING_TV_CONTENT, action),
                    uid(),
                    san(systemInfo.value),
                    sessionId(),
                    "watching_type" to event.watchingType.toString(),
                    "status" to (event.status?.toString() ?: NOT_AVAILABLE),
                    "offset" to (eventOffset?.let { TimeUnit.MILLISECONDS.toSeconds(it).toString() } ?: NOT_AVAILABLE),
                    "content_id" to event.contentId.toString(),
                    "channel_id" to event.channelId.toString(),
                    "tv_channel_name" to (event.tvChannelName ?: NOT_AVAILABLE),
                    "content_genre" to (event.contentGenre ?: SKIP)
                )
            }
    }

    /**
     * The label joins the event label and vodId with ", ", for example "Film, 42". main_genre
     * joins the pair's two parts with a space. A season or episode of 0 is treated as absent and
     * sent as SKIP. The offset, which is required here, is truncated from milliseconds to seconds.
     */
    fun createVodContentEvent(action: AnalyticActions, event: VodContentEvent): Single<AnalyticEvent> {
        return getSystemInfo()
            .map { systemInfo ->
                AnalyticEvent(
                    category(AnalyticCategories.WATCHING_VOD_CONTENT),
                    action(action),
                    label("${event.label}, ${event.vodId}"),
                    userValue(AnalyticCategories.WATCHING_VOD_CONTENT, action),
                    uid(),
                    san(systemInfo.value),
                    sessionId(),
                    "vod_id" to event.vodId.toString(),
                    "content_type" to event.contentType.toString(),
                    "status" to (event.status?.toString() ?: SKIP),
                    "offset" to TimeUnit.MILLISECONDS.toSeconds(event.offset).toString(),
                    "video_format" to (event.videoFormat?.toString() ?: SKIP),
                    "main_genre" to (event.mainGenre?.let { "${it.first} ${it.second}" } ?: SKIP),
                    "season" to (event.season?.takeIf { it != 0 }?.toString() ?: SKIP),
                    "episode" to (event.episode?.takeIf { it != 0 }?.toString() ?: SKIP)
                )
            }
    }

    /**
     * Formats latitude and longitude as "lat,lon" with no space. It returns "not_available" only
     * when the whole IpData is missing.
     */
    private fun createCoordinatesString(data: IpData?): String {
        return if (data == null) {
            NOT_AVAILABLE
        } else {
            "${data.lat},${data.lon}"
        }
    }

    // Errors are turned into an empty Optional so that events are still sent
    private fun getIpData(): Single<Optional<IpData>> {
        // The store is read with Unit as its key. Each value it emits is wrapped into an Optional.
        return ipApiInteractor
            .ipDataStore[Unit]
            .map { it.toOptional() }
            .onErrorReturn { None }
    }

    /**
     * Every builder depends on this lookup. If the help interactor fails, the event still goes
     * out, with san reading "not_available" and the geo fields falling back as well.
     */
    private fun getSystemInfo(): Single<Optional<SystemInfo>> {
        return helpInteractor
            .getSystemInfo()
            .map { it.toOptional() }
            .onErrorReturn { None }
    }

    /**
     * Produces the "action" key from the enum's title. The AppsFlyer builder writes the same key
     * and title again.
     */
    private fun action(actions: AnalyticActions): Pair<String, String> {
        return "action" to actions.title
    }

    /**
     * Produces the "category" key from the enum's title.
     */
    private fun category(categories: AnalyticCategories): Pair<String, String> {
        return "category" to categories.title
    }

    /**
     * Passes the label through unchanged. An empty string is kept as is and is not replaced by a
     * placeholder.
     */
    private fun label(value: String): Pair<String, String> {
        return "label" to value
    }

    /**
     * Writes "not_available" when SystemInfo is absent or when its san is null.
     */
    private fun san(info: SystemInfo?): Pair<String, String> {
        return "san" to info.valueOrNA {
            it.san
        }
    }

    /**
     * Reads the last device id from preferences on each call. A null id becomes "not_available".
     */
    private fun uid(): Pair<String, String> {
        return "uid" to corePreferences.lastDeviceId.valueOrNA { it }
    }

    /**
     * The value is computed by AnalyticEvent from the category and action pair.
     */
    private fun userValue(categories: AnalyticCategories, actions: AnalyticActions): Pair<String, String> {
        return "user_value" to AnalyticEvent.getUserValue(categories, actions)
    }

    /**
     * Integer division truncates milliseconds to whole seconds, so 1234567 ms becomes "1234".
     */
    private fun utcTimeSeconds(): Pair<String, String> {
        return "utc" to (System.currentTimeMillis() / 1000L).toString()
    }

    /**
     * Reads the analytics token from preferences on each call. A null token becomes
     * "not_available".
     */
    private fun sessionId(): Pair<String, String> {
        return "session_id" to corePreferences.getAnalyticToken().valueOrNA { it }
    }

    /**
     * Returns "not_available" when either the receiver is null or the mapping function returns
     * null. By default the mapping function is toString.
     */
    private fun <T : Any> T?.valueOrNA(function: (T) -> String? = { it.toString() }): String =
        this?.let(function) ?: NOT_AVAILABLE

    /**
     * Same as valueOrNA, but the fallback is SKIP.
     */
    private fun <T : Any> T?.valueOrSkip(function: (T) -> String? = { it.toString() }): String =
        this?.let(function) ?: SKIP

    /**
     * Maps resource flags to a DeviceType name.
     */
    private fun getDeviceType(): String {
        return when {
            // The TV flag is checked first, so a configuration where both is_tv and isTablet are
            // true reports ANDROIDTV. If neither is true, the result is the mobile type.
            resourceResolver.getBoolean(R.bool.is_tv) -> DeviceType.ANDROIDTV.name
            resourceResolver.getBoolean(R.bool.isTablet) -> DeviceType.NCTABLETANDROID.name
            else -> DeviceType.NCMOBILEANDROID.name
        }
    }
}

package ru.rt.video.app.stubserver

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import java.io.File
import java.lang.reflect.Type
import java.util.Date
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger
import ru.rt.video.app.api.gson.DateDeserializer
import ru.rt.video.app.di.ApiModule
import ru.rt.video.app.networkdata.data.*

/**
 * Writes dates as unix seconds (what the app's DateDeserializer reads) and reads them with the
 * app's own DateDeserializer.
 */
class WireDateAdapter : JsonSerializer<Date>, JsonDeserializer<Date> {
    private val reader = DateDeserializer()
    override fun serialize(src: Date, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
        JsonPrimitive(src.time / 1000)

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Date =
        reader.deserialize(json, typeOfT, context)
}

/** The app's Gson (ApiModule.provideGson), plus a Date writer so the app can read what we write. */
fun wireGson(): Gson = ApiModule().provideGson().newBuilder()
    .registerTypeAdapter(Date::class.java, WireDateAdapter())
    .serializeNulls()
    .create()

data class ProfileEntry(var profile: Profile, var pin: String?)

/** An account, or the guest state of an anonymous device session (guest = true). */
class Account(
    val id: Int,
    var phone: String?,
    var email: String?,
    var password: String?,
    var pin: String,
    val guest: Boolean
) {
    val profiles = mutableListOf<ProfileEntry>()
    var currentProfileId = 0
    val favorites = linkedSetOf<Pair<ContentType, Int>>()
    val reminders = linkedSetOf<Pair<ContentType, Int>>()
    val positions = linkedMapOf<Pair<ContentType, Int>, MediaPositionData>()
    val devices = mutableListOf<Device>()
    val boughtOptionIds = mutableSetOf<Int>()
    val purchases = mutableListOf<Purchase>()
    /** The history from before this server ran (the data file's "purchases"), older than [purchases]. */
    val earlierPurchases = mutableListOf<Purchase>()
    /** channel id -> seconds of its preview watched */
    val previewViewed = mutableMapOf<Int, Int>()
    var pushToken: String? = null
    /** How many devices may sign in; a new device beyond it gets a RESTRICTED session. */
    var deviceLimit = Int.MAX_VALUE
}

class Session(val id: String, val deviceUid: String, var account: Account, val guestAccount: Account)

class Ticket(val id: String, val account: Account, val request: BuyContentRequest, val option: PurchaseOption?)

/**
 * The in-memory store, seeded from the data file (stubs/data/api-data.json).
 */
class ApiStore(dataFile: File, val startTime: Long = System.currentTimeMillis()) {

    val gson: Gson = wireGson()
    private val data: JsonObject = gson.fromJson(dataFile.readText(Charsets.UTF_8), JsonObject::class.java)
    private val ids = AtomicInteger(1000)
    fun nextId() = ids.incrementAndGet()

    private inline fun <reified T> list(key: String): MutableList<T> =
        data.get(key)?.let { gson.fromJson<List<T>>(it, object : TypeToken<List<T>>() {}.type) }?.toMutableList()
            ?: mutableListOf()

    private inline fun <reified T> obj(key: String): T = gson.fromJson(data.get(key), T::class.java)

    val ageLevels: List<AgeLevel> = list("age_levels")
    val channelThemes: List<ChannelTheme> = list("channel_themes")
    val epgGenres: List<EpgGenre> = list("epg_genres")
    val channels: MutableList<Channel> = list("channels")
    val mediaItems: MutableList<MediaItemFullInfo> = list("media_items")
    val services: MutableList<Service> = list("services")
    val serviceTypes: List<ServiceTypeItem> = list("service_types")
    /** service type id -> ids of the services of that type. */
    val servicesOfType: Map<Int, List<Int>> = data.getAsJsonArray("service_types")
        .associate { t -> t.asJsonObject.let { it.get("id").asInt to (it.getAsJsonArray("services")?.map { s -> s.asInt } ?: emptyList()) } }
    val vodDictionary: VodDictionary = obj("vod_dictionary")
    val myCollectionDictionary: MyCollectionDictionary = obj("my_collection_dictionary")
    val offerText: String = data.get("offer_text").asString
    val systemInfoTemplate: SystemInfo = obj("system_info")
    val menu: JsonArray = data.getAsJsonArray("menu")
    val mediaViews: JsonArray = data.getAsJsonArray("media_views")
    /** service id -> ids of media items / channels it holds. */
    val serviceContent: JsonObject = data.getAsJsonObject("service_content") ?: JsonObject()
    val epg: MutableList<Epg> = generateEpg()
    /** Seconds of preview a blocked channel allows each account. */
    var previewSeconds = 300

    val accounts = mutableListOf<Account>()
    val sessions = java.util.concurrent.ConcurrentHashMap<String, Session>()
    val tickets = java.util.concurrent.ConcurrentHashMap<String, Ticket>()
    val smsCodes = mutableMapOf<String, String>()
    /** Analytics events the spy server received. */
    val spyEvents = AtomicInteger()
    /** The diagnostics reports the support server received, each its form fields, the newest last. */
    val diagnostics: MutableList<Map<String, String>> = java.util.Collections.synchronizedList(mutableListOf())
    /** Unused promo codes and the purchase option each one grants. */
    val promoCodes = data.getAsJsonArray("promo_codes")?.associate { it.asJsonObject.let { o -> o.get("code").asString to o.get("option_id").asInt } }
        .orEmpty().toMutableMap()

    init {
        val a = data.getAsJsonObject("account")
        val account = Account(
            a.get("id").asInt, a.get("phone").asString, a.get("email").asString,
            a.get("password").asString, a.get("pin").asString, guest = false
        )
        smsCodes[account.phone!!] = a.get("sms_code").asString
        data.getAsJsonArray("profiles").forEach {
            val o = it.asJsonObject
            account.profiles += ProfileEntry(
                gson.fromJson(o.get("profile"), Profile::class.java),
                o.get("pin")?.takeUnless { p -> p.isJsonNull }?.asString
            )
        }
        account.currentProfileId = account.profiles.first().profile.id
        account.devices += list<Device>("devices")
        account.earlierPurchases += list<Purchase>("purchases")
        a.get("device_limit")?.let { account.deviceLimit = it.asInt }
        accounts += account
    }

    /** Three days of programmes: yesterday, today and tomorrow of the start time (UTC days). */
    private fun generateEpg(): MutableList<Epg> {
        val templates = data.getAsJsonArray("epg_templates").map { it.asJsonObject }
        val day = 24 * 3600 * 1000L
        val from = startTime - startTime % day - day
        val to = from + 3 * day
        val result = mutableListOf<Epg>()
        channels.forEachIndexed { ci, ch ->
            var t = from
            var i = ci
            var n = 0
            while (t < to) {
                val tpl = templates[i % templates.size]
                val minutes = tpl.get("minutes").asInt
                val end = minOf(t + minutes * 60_000L, to)
                val id = ch.id * 10000 + n
                val ageId = tpl.get("age_level_id")?.asInt ?: ageLevels.first().id
                result += Epg(
                    id = id, channelId = ch.id,
                    name = tpl.get("name").asString,
                    description = tpl.get("description").asString + " (" + ch.name + ")",
                    startTime = Date(t), endTime = Date(end),
                    photoPath = tpl.get("logo")?.asString ?: ch.logo,
                    ageLevel = ageLevels.firstOrNull { it.id == ageId } ?: ageLevels.first(),
                    genre = tpl.get("genre")?.asInt ?: -1,
                    contentId = id
                )
                t = end; i++; n++
            }
        }
        return result
    }

    // --- sessions and accounts

    fun newGuest(): Account = Account(nextId(), null, null, null, "0000", guest = true).also { g ->
        val master = accounts.first().profiles.first().profile
        g.profiles += ProfileEntry(
            master.copy(id = nextId(), name = "Гость", type = ProfileType.MASTER, purchaseLimits = null), null
        )
        g.currentProfileId = g.profiles.first().profile.id
    }

    fun newSession(deviceUid: String): Session {
        val guest = newGuest()
        val s = Session(UUID.randomUUID().toString(), deviceUid, guest, guest)
        sessions[s.id] = s
        return s
    }

    fun findAccount(login: String): Account? =
        accounts.firstOrNull { it.phone == login || (it.email != null && it.email.equals(login, ignoreCase = true)) }

    fun ageOf(levelId: Int?): Int = ageLevels.firstOrNull { it.id == levelId }?.age ?: Int.MAX_VALUE

    fun currentProfile(acc: Account): Profile? = acc.profiles.firstOrNull { it.profile.id == acc.currentProfileId }?.profile

    /** The oldest age the current profile may see. */
    fun maxAge(acc: Account): Int = currentProfile(acc)?.let { ageOf(it.maxAgeLimitId) } ?: Int.MAX_VALUE

    // --- views of the content for one account

    fun previewLeft(acc: Account, channelId: Int): Int = maxOf(0, previewSeconds - (acc.previewViewed[channelId] ?: 0))

    fun options(acc: Account, list: List<PurchaseOption>?): ArrayList<PurchaseOption>? =
        list?.mapTo(ArrayList()) { it.copy(isPurchased = it.isPurchased || it.id in acc.boughtOptionIds) }

    fun channel(acc: Account, c: Channel): Channel {
        val opts = options(acc, c.purchaseOptions)
        val bought = opts?.any { it.isPurchased } == true
        return c.copy(
            isBlocked = c.isBlocked && !bought,
            streamUri = c.streamUri.replace("http://127.0.0.1/", ApiServer.baseUrl),
            isFavorite = (ContentType.CHANNEL to c.id) in acc.favorites,
            purchaseOptions = opts
        )
    }

    fun epg(acc: Account, e: Epg, now: Long = System.currentTimeMillis()): Epg = e.copy(
        isCurrentEpg = e.startTime.time <= now && now < e.endTime.time,
        isFavorite = (ContentType.EPG to e.id) in acc.favorites,
        hasReminder = (ContentType.EPG to e.id) in acc.reminders
    )

    fun full(acc: Account, m: MediaItemFullInfo): MediaItemFullInfo = m.copy(
        purchaseOptions = options(acc, m.purchaseOptions),
        // the account's usage model (the cards' "Purchased"/"Rented"): none while a paid item is not bought
        usageModel = m.usageModel.takeIf { isAvailableToWatch(options(acc, m.purchaseOptions)) },
        isFavorite = (ContentType.MEDIA_ITEM to m.id) in acc.favorites,
        mediaPosition = acc.positions[ContentType.MEDIA_ITEM to m.id],
        assets = m.assets.copy(contentAssets = m.assets.contentAssets?.mapTo(ArrayList()) { a ->
            a.copy(url = a.url.replace("http://127.0.0.1/", ApiServer.baseUrl),
                isPurchased = options(acc, m.purchaseOptions)?.any { it.isPurchased } == true)
        }, previewAssets = m.assets.previewAssets?.map { it.copy(url = it.url.replace("http://127.0.0.1/", ApiServer.baseUrl)) })
    )

    fun item(acc: Account, m: MediaItemFullInfo): MediaItem = full(acc, m).createMediaItem()

    fun service(acc: Account, s: Service): Service {
        val opts = options(acc, s.purchaseOptions)
        return s.copy(purchaseOptions = opts, active = s.active || opts?.any { it.isPurchased } == true)
    }

    fun findContent(acc: Account, type: ContentType, id: Int): BaseContentItem? = when (type) {
        ContentType.MEDIA_ITEM -> mediaItems.firstOrNull { it.id == id }?.let { BaseContentItem(type, mediaItem = item(acc, it)) }
        ContentType.CHANNEL -> channels.firstOrNull { it.id == id }?.let { BaseContentItem(type, channel = channel(acc, it)) }
        ContentType.EPG -> epg.firstOrNull { it.id == id }?.let { BaseContentItem(type, epg = epg(acc, it)) }
        ContentType.SERVICE -> services.firstOrNull { it.id == id }?.let { BaseContentItem(type, service = service(acc, it)) }
    }

    /**
     * Resolves references in menu / media view templates: an object {"type": "media_item" |
     * "channel" | "service" | "epg", "ref": id} becomes the item in the app's wire format; the
     * "epg" ref "current:<channel id>" is the programme now on that channel.
     */
    fun resolve(acc: Account, el: JsonElement): JsonElement = when {
        el.isJsonArray -> JsonArray().also { out ->
            el.asJsonArray.forEach { val r = resolve(acc, it); if (!(it.isJsonObject && r.isJsonNull)) out.add(r) }
        }
        el.isJsonObject -> {
            val o = el.asJsonObject
            val ref = o.get("ref")
            if (ref != null && o.has("type")) {
                val type = o.get("type").asString
                val out = JsonObject()
                out.addProperty("type", type)
                when (type) {
                    "media_item" -> mediaItems.firstOrNull { it.id == ref.asInt }
                        ?.let { out.add("media_item", gson.toJsonTree(item(acc, it))) }
                    "channel" -> channels.firstOrNull { it.id == ref.asInt }
                        ?.let { out.add("channel", gson.toJsonTree(channel(acc, it))) }
                    "service" -> services.firstOrNull { it.id == ref.asInt }
                        ?.let { out.add("service", gson.toJsonTree(service(acc, it))) }
                    "epg" -> {
                        val now = System.currentTimeMillis()
                        val s = ref.asString
                        val e = if (s.startsWith("current:")) {
                            val cid = s.removePrefix("current:").toInt()
                            epg.firstOrNull { it.channelId == cid && it.startTime.time <= now && now < it.endTime.time }
                        } else epg.firstOrNull { it.id == s.toInt() }
                        e?.let { out.add("epg", gson.toJsonTree(epg(acc, it, now))) }
                    }
                }
                if (out.size() > 1) out else com.google.gson.JsonNull.INSTANCE
            } else JsonObject().also { out -> o.entrySet().forEach { (k, v) -> out.add(k, resolve(acc, v)) } }
        }
        else -> el
    }
}

package ru.rt.video.app.stubserver

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.BindException
import java.net.InetSocketAddress
import java.net.URI
import java.net.URLDecoder
import java.util.Date
import java.util.UUID
import java.util.concurrent.Executors
import java.util.logging.Logger
import ru.rt.video.app.networkdata.data.*
import ru.rt.video.app.networkdata.data.auth.LoginMode
import ru.rt.video.app.networkdata.data.auth.LoginType
import ru.rt.video.app.networkdata.data.mediaview.MediaView
import ru.rt.video.app.networkdata.ipapi.IpData

/**
 * A small working replacement of the app's backend: the discovery server ("discover"), the api
 * server (IRemoteApi's paths, "itv/lifecheck"), the ip lookup ("json") and the spy server, all on
 * one port of 127.0.0.1, answering from the in-memory [ApiStore], and the support server ("diagnostics").
 *
 * Point the app at it with the discovery url [start] returns; [alsoAt] makes it answer too at the addresses the app's
 * resources name on this machine (http://127.0.0.1:8190/: the support server, the QA screen's discovery servers).
 */
object ApiServer {

    private val log: Logger = Logger.getLogger("ApiServer")
    private val servers = mutableListOf<HttpServer>()
    @Volatile var store: ApiStore? = null
        private set
    @Volatile var baseUrl: String = ""
        private set
    /** Paths asked for that are not served (method and path), for the logs and tests. */
    val notServed: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())
    /** Every request answered, as "METHOD /path" (after the prefixes are stripped), in order. */
    val served: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    /** The data file: system property "stubserver.data", else stubs/data/api-data.json under the working dir. */
    fun defaultDataFile(): File {
        System.getProperty("stubserver.data")?.let { return File(it) }
        var dir: File? = File("").absoluteFile
        while (dir != null) {
            val f = File(dir, "stubs/data/api-data.json")
            if (f.isFile) return f
            dir = dir.parentFile
        }
        return File("stubs/data/api-data.json")
    }

    @JvmStatic
    @JvmOverloads
    @Synchronized
    fun start(port: Int = 0, dataFile: File = defaultDataFile()): String {
        stop()
        served.clear()
        val st = ApiStore(dataFile)
        val srv = listen(st, port)
        store = st
        baseUrl = "http://127.0.0.1:${srv.address.port}/"
        log.info("ApiServer at $baseUrl (discovery: ${baseUrl}discover), data ${dataFile.absolutePath}")
        return baseUrl
    }

    /** Answers also at [url]'s port of 127.0.0.1, from the same store; a port another process holds is logged. */
    @JvmStatic
    @Synchronized
    fun alsoAt(url: String) {
        try {
            listen(store!!, URI(url).port)
        } catch (e: BindException) {
            log.warning("ApiServer: port ${URI(url).port} is taken, $url is not served: $e")
        }
    }

    private fun listen(st: ApiStore, port: Int): HttpServer {
        val srv = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)
        srv.executor = Executors.newFixedThreadPool(4) { r -> Thread(r, "ApiServer").apply { isDaemon = true } }
        srv.createContext("/") { ex -> handle(st, ex) }
        srv.start()
        servers += srv
        return srv
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        for (srv in servers) {
            srv.stop(0)
            (srv.executor as? java.util.concurrent.ExecutorService)?.shutdownNow()
        }
        servers.clear()
        store = null
    }

    // --- plumbing

    class Req(
        val method: String,
        val path: String,
        val query: Map<String, String>,
        val body: String,
        val sessionHeader: String?,
        val params: List<String>,
        var session: Session? = null
    ) {
        fun q(name: String): String? = query[name]?.takeIf { it.isNotEmpty() }
        fun qInt(name: String): Int? = q(name)?.toIntOrNull()
        fun p(i: Int) = params[i]
        fun pInt(i: Int) = params[i].toInt()
        val acc: Account get() = session!!.account
    }

    class Resp(val code: Int, val body: Any?, val gson: Gson? = null)

    class Fail(val code: Int, val errorCode: Int, message: String) : RuntimeException(message)

    private fun ok(body: Any?) = Resp(200, body)
    private fun done() = ok(ServerResponse(true))
    private fun fail(code: Int, errorCode: Int, message: String): Nothing = throw Fail(code, errorCode, message)

    private class Route(val method: String, pattern: String, val needsSession: Boolean, val h: ApiStore.(Req) -> Resp) {
        val regex = Regex("^" + pattern.replace("{}", "([^/]+)") + "$")
    }

    private val routes = mutableListOf<Route>()
    private fun get(p: String, s: Boolean = true, h: ApiStore.(Req) -> Resp) { routes += Route("GET", p, s, h) }
    private fun post(p: String, s: Boolean = true, h: ApiStore.(Req) -> Resp) { routes += Route("POST", p, s, h) }
    private fun put(p: String, s: Boolean = true, h: ApiStore.(Req) -> Resp) { routes += Route("PUT", p, s, h) }
    private fun patch(p: String, s: Boolean = true, h: ApiStore.(Req) -> Resp) { routes += Route("PATCH", p, s, h) }
    private fun delete(p: String, s: Boolean = true, h: ApiStore.(Req) -> Resp) { routes += Route("DELETE", p, s, h) }

    /** The fields of a query string or a form body. */
    private fun form(s: String): Map<String, String> = s.split('&').filter { it.isNotEmpty() }.associate {
        val i = it.indexOf('=')
        if (i < 0) URLDecoder.decode(it, "UTF-8") to ""
        else URLDecoder.decode(it.substring(0, i), "UTF-8") to URLDecoder.decode(it.substring(i + 1), "UTF-8")
    }

    private fun handle(st: ApiStore, ex: HttpExchange) {
        try {
            val rawPath = ex.requestURI.rawPath.trim('/')
            var path = URLDecoder.decode(rawPath, "UTF-8")
            val query = form(ex.requestURI.rawQuery ?: "")
            val body = ex.requestBody.readBytes().toString(Charsets.UTF_8)
            val method = ex.requestMethod.uppercase()
            // strip a discovery flavour prefix and the api version prefix
            path = path.removePrefix("demo/").removePrefix("preprod/")
            val apiIdx = path.indexOf("api/v1/")
            if (apiIdx >= 0) path = path.substring(apiIdx + "api/v1/".length)
            val sessionHeader = ex.requestHeaders.getFirst("session_id")
            var resp: Resp
            try {
                resp = dispatch(st, method, path, query, body, sessionHeader)
            } catch (f: Fail) {
                resp = Resp(f.code, ErrorResponse(f.errorCode, f.message))
            } catch (e: com.google.gson.JsonParseException) {
                resp = Resp(400, ErrorResponse(400, "bad request body: ${e.message}"))
            }
            served += "$method /$path"
            if (resp.code == 404) {
                notServed += "$method /$path"
                log.warning("not served: $method ${ex.requestURI}")
            }
            val bytes = if (resp.body == null) ByteArray(0) else when (val b = resp.body) {
                is JsonElement -> b.toString()
                is String -> b
                else -> (resp.gson ?: st.gson).toJson(b)
            }.toByteArray(Charsets.UTF_8)
            ex.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            ex.sendResponseHeaders(resp.code, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            if (bytes.isNotEmpty()) ex.responseBody.use { it.write(bytes) }
        } catch (t: Throwable) {
            log.severe("ApiServer failed on ${ex.requestMethod} ${ex.requestURI}: $t")
            try {
                val b = st.gson.toJson(ErrorResponse(500, t.toString())).toByteArray()
                ex.sendResponseHeaders(500, b.size.toLong())
                ex.responseBody.use { it.write(b) }
            } catch (ignored: Throwable) {
            }
        } finally {
            ex.close()
        }
    }

    private fun dispatch(
        st: ApiStore, method: String, path: String, query: Map<String, String>, body: String, sessionHeader: String?
    ): Resp {
        for (r in routes) {
            if (r.method != method) continue
            val m = r.regex.matchEntire(path) ?: continue
            val req = Req(method, path, query, body, sessionHeader, m.groupValues.drop(1))
            req.session = sessionHeader?.let { st.sessions[it] }
            if (r.needsSession && req.session == null) {
                return Resp(401, ErrorResponse(1000004, "session is missing or unknown"))
            }
            return r.h(st, req)
        }
        return Resp(404, ErrorResponse(404, "not served: $method /$path"))
    }

    private inline fun <reified T> ApiStore.body(req: Req): T =
        gson.fromJson(req.body, T::class.java) ?: fail(400, 400, "request body is missing")

    private fun contentType(s: String): ContentType =
        ContentType.values().firstOrNull { it.toString() == s } ?: fail(400, 400, "unknown content type $s")

    private fun <T> page(items: List<T>, offset: Int?, limit: Int?): List<T> =
        items.drop(offset ?: 0).let { if (limit != null && limit > 0) it.take(limit) else it }

    /** A contact change is confirmed by the account's password or by the code sent to its phone. */
    private fun ApiStore.confirms(acc: Account, secret: String?): Boolean =
        secret != null && (secret == acc.password || (acc.phone != null && smsCodes[acc.phone!!] == secret))

    private fun ApiStore.requireUser(req: Req): Account =
        req.acc.takeUnless { it.guest } ?: fail(403, 1000005, "Войдите в учётную запись")

    private fun ApiStore.profileList(acc: Account) = ProfileListResponse(acc.profiles.map { it.profile }, acc.currentProfileId)

    private fun ApiStore.positionOf(acc: Account, key: Pair<ContentType, Int>, data: MediaPositionData): MediaPosition? {
        val c = findContent(acc, key.first, key.second) ?: return null
        return MediaPosition(key.first, data, c.mediaItem, c.channel, c.epg)
    }

    /** The events a spy request carries (SendSpyEventRequest's "events"). */
    private fun spyEventCount(req: Req): Int =
        runCatching { JsonParser.parseString(req.body).asJsonObject.getAsJsonArray("events").size() }.getOrDefault(0)

    init {
        // ---- discovery, lifecheck, ip, spy
        get("discover", false) {
            // the app reads the discovery answer with a plain Gson(): camelCase keys
            Resp(200, DiscoverServicesResponse(baseUrl, baseUrl + "spy", baseUrl + "img/"), Gson())
        }
        get("itv/lifecheck", false) { done() }
        get("json", false) { ok(IpData("127.0.0.1", "Moscow", "Russia", 55.75, 37.62)) }
        post("spy", false) { spyEvents.addAndGet(spyEventCount(it)); Resp(200, null) }
        post("spy/{}", false) { spyEvents.addAndGet(spyEventCount(it)); Resp(200, null) }
        post("diagnostics", false) { diagnostics += form(it.body); Resp(200, null) }

        // ---- session and account
        post("startup", false) { done() }
        post("devices/uid", false) {
            val r = body<ItvDevicesRequest>(it)
            ok(ItvDevicesResponse(UUID.nameUUIDFromBytes((r.deviceId + r.model).toByteArray()).toString()))
        }
        post("itv/sessions", false) {
            val r = body<ItvSessionRequest>(it)
            val s = newSession(r.uid)
            ok(SessionResponse(s.id, SessionState.NORMAL))
        }
        get("user/login/check", false) {
            val login = it.q("login") ?: fail(400, 400, "login is missing")
            val type = if (login.contains('@')) LoginType.EMAIL else LoginType.PHONE
            ok(CheckLoginResponse(if (findAccount(login) != null) LoginMode.AUTHORIZE else LoginMode.REGISTER, type))
        }
        post("user/sessions", false) { req ->
            val r = body<CreateSessionRequest>(req)
            val acc = findAccount(r.login)
            val good = acc != null && (r.password == acc.password || (acc.phone == r.login && smsCodes[r.login] == r.password))
            if (!good) fail(400, 1000010, "Неверный логин или пароль")
            val s = req.session ?: newSession("")
            s.account = acc!!
            var state = SessionState.NORMAL
            if (s.deviceUid.isNotEmpty() && acc.devices.none { it.uid == s.deviceUid }) {
                // a new device past the account's limit only gets to replace or delete one of its devices
                if (acc.devices.size >= acc.deviceLimit) state = SessionState.RESTRICTED
                else acc.devices += Device(nextId(), s.deviceUid, "Android TV", DeviceType.ANDROIDTV, null)
            }
            ok(SessionResponse(s.id, state))
        }
        delete("user/sessions") { req -> req.session!!.account = req.session!!.guestAccount; done() }
        post("user/accounts", false) { req ->
            val r = body<RegisterAccountRequest>(req)
            if (findAccount(r.login) != null) fail(400, 1000011, "Учётная запись уже существует")
            // a phone registers with the SMS code sent to it, and signs in with SMS codes
            val phone = r.loginType == LoginType.PHONE
            if (phone && smsCodes[r.login] != r.password) fail(400, 1000012, "Неверный код")
            val acc = Account(nextId(), r.login.takeIf { phone }, r.login.takeIf { !phone }, r.password.takeUnless { phone }, "0000", guest = false)
            val master = accounts.first().profiles.first().profile
            acc.profiles += ProfileEntry(master.copy(id = nextId(), name = "Основной"), null)
            acc.currentProfileId = acc.profiles.first().profile.id
            accounts += acc
            req.session?.account = acc
            ok(RegisterAccountResponse(true))
        }
        get("user/account_settings") { ok(AccountSettings(it.acc.email, it.acc.phone)) }
        get("system/info", false) { req ->
            val t = systemInfoTemplate
            ok(t.copy(san = req.session?.account?.takeUnless { it.guest }?.id?.toString() ?: t.san, timeUtc = Date()))
        }
        get("offer", false) { ok(OfferResponse(offerText)) }
        post("user/push_token") { it.acc.pushToken = body<PushToken>(it).token; done() }

        // ---- codes, contacts, password
        post("user/sms/send", false) { req ->
            val r = body<SendSmsCodeRequest>(req)
            // No SMS leaves this server. The code is a random four-digit number that only goes to
            // the log, where the real service would text it to the phone. A tester reads it from
            // the log to sign in or confirm. An AUTH request for a phone that already has a code
            // gets that same code back.
            val code = (1000 + java.util.Random().nextInt(9000)).toString()
                .let { c -> if (r.action == SendSmsAction.AUTH) smsCodes[r.phone] ?: c else c }
            smsCodes[r.phone] = code
            log.info("SMS code for ${r.phone} (${r.action}): $code")
            ok(SendSmsResponse(true, 60, SessionState.NORMAL))
        }
        post("user/sms/validate", false) { req ->
            val r = body<ValidateSmsCodeRequest>(req)
            if (smsCodes[r.phone] != r.code) fail(400, 1000012, "Неверный код")
            done()
        }
        post("user/email/send_code", false) { req ->
            val r = body<SendEmailCodeRequest>(req)
            // No e-mail is sent. The six-digit code only goes to the log, where the real service
            // would mail it. It is kept in the same map as the SMS codes, keyed by the address.
            val code = (100000 + java.util.Random().nextInt(900000)).toString()
            smsCodes[r.email] = code
            log.info("E-mail code for ${r.email} (${r.action}): $code")
            ok(SendEmailResponse(true, 60))
        }
        post("user/email/validate_code", false) { req ->
            val r = body<ValidateEmailCodeRequest>(req)
            if (smsCodes[r.email] != r.code) fail(400, 1000012, "Неверный код")
            done()
        }
        put("user/email") { req ->
            val acc = requireUser(req); val r = body<UpdateEmailRequest>(req)
            if (smsCodes[r.email] != r.code) fail(400, 1000012, "Неверный код")
            if (!confirms(acc, r.password)) fail(400, 1000010, "Неверный пароль")
            acc.email = r.email; ok(NotificationResponse(true, null))
        }
        put("user/phone") { req ->
            val acc = requireUser(req); val r = body<UpdatePhoneRequest>(req)
            if (smsCodes[r.phone] != r.code) fail(400, 1000012, "Неверный код")
            if (!confirms(acc, r.password)) fail(400, 1000010, "Неверный пароль")
            acc.phone = r.phone; ok(NotificationResponse(true, null))
        }
        delete("user/email") { req ->
            val acc = requireUser(req); val r = body<DeleteContactRequest>(req)
            if (acc.email == null || acc.phone == null || smsCodes[acc.phone!!] != r.code) fail(400, 1000012, "Неверный код")
            acc.email = null; ok(NotificationResponse(true, null))
        }
        delete("user/phone") { req ->
            val acc = requireUser(req); val r = body<DeleteContactRequest>(req)
            if (acc.phone == null || smsCodes[acc.phone!!] != r.code) fail(400, 1000012, "Неверный код")
            if (acc.email == null) fail(400, 1000010, "Без телефона войти будет нечем: сначала привяжите e-mail")
            // the e-mail login needs a password: the account's own, or a new one if it has none
            if (acc.password != null && r.password != acc.password) fail(400, 1000010, "Неверный пароль")
            acc.password = r.password; acc.phone = null; ok(NotificationResponse(true, null))
        }
        post("user/password/validate") { req ->
            if (body<ValidatePasswordRequest>(req).password != requireUser(req).password) fail(400, 1000010, "Неверный пароль")
            done()
        }
        put("user/password") { req ->
            val acc = requireUser(req); val r = body<ChangePasswordRequest>(req)
            if (r.oldPassword != acc.password) fail(400, 1000010, "Неверный пароль")
            acc.password = r.newPassword; done()
        }
        post("user/password/reset", false) { req ->
            val r = body<ResetPasswordRequest>(req)
            val acc = findAccount(r.email) ?: fail(404, 1000013, "Учётная запись не найдена")
            if (smsCodes[r.email] != r.code) fail(400, 1000012, "Неверный код")
            acc.password = r.password; done()
        }
        post("user/promo_codes") { req ->
            val acc = requireUser(req); val code = body<PromoCodeRequest>(req).code
            acc.boughtOptionIds += promoCodes.remove(code) ?: fail(400, 1000014, "Промокод $code не найден")
            ok(NotificationResponse(true, null))
        }

        // ---- PIN
        post("user/pin/validate") { req -> ok(ValidatePinCodeResponse(body<PinCodeRequest>(req).pin == req.acc.pin)) }
        put("user/pin") { req ->
            val pin = body<PinCodeRequest>(req).pin
            if (!pin.matches(Regex("\\d{4}"))) fail(400, 1000027, "PIN должен состоять из 4 цифр")
            req.acc.pin = pin; done()
        }
        post("user/pin/reset") { req ->
            val acc = requireUser(req)
            if (!confirms(acc, body<ResetPinCodeRequest>(req).code)) fail(400, 1000012, "Неверный код")
            acc.pin = "0000"; done()
        }

        // ---- profiles and age levels
        get("age_levels", false) { ok(AgeLevelList(ageLevels)) }
        get("profiles") { ok(profileList(it.acc)) }
        get("profiles/{}") { req ->
            ok(req.acc.profiles.firstOrNull { it.profile.id == req.pInt(0) }?.profile ?: fail(404, 1000015, "Нет такого профиля"))
        }
        post("profiles") { req ->
            val acc = requireUser(req); val p = body<ProfilePatch>(req)
            val tpl = acc.profiles.first().profile
            val id = nextId()
            acc.profiles += ProfileEntry(
                Profile(id, p.name, tpl.isDownloadAllowed, p.defaultAgeLimitId, p.maxAgeLimitId, p.isEroticAllowed,
                    null, ProfileType.DEFAULT, null, tpl.icon), null
            )
            ok(CreateProfileResponse(id))
        }
        patch("profiles/{}") { req ->
            val acc = requireUser(req); val p = body<ProfilePatch>(req)
            val e = acc.profiles.firstOrNull { it.profile.id == req.pInt(0) } ?: fail(404, 1000015, "Нет такого профиля")
            e.profile = e.profile.copy().also { it.applyPatch(p) }
            done()
        }
        delete("profiles/{}") { req ->
            val acc = requireUser(req)
            val e = acc.profiles.firstOrNull { it.profile.id == req.pInt(0) } ?: fail(404, 1000015, "Нет такого профиля")
            if (!e.profile.isRemovable) fail(400, 1000016, "Этот профиль нельзя удалить")
            if (gson.fromJson(req.body, DeleteProfileByIDParams::class.java)?.pin != acc.pin) fail(400, 1000017, "Неверный PIN")
            acc.profiles.remove(e)
            if (acc.currentProfileId == e.profile.id) acc.currentProfileId = acc.profiles.first().profile.id
            done()
        }
        post("profiles/{}/switch") { req ->
            val acc = req.acc
            val e = acc.profiles.firstOrNull { it.profile.id == req.pInt(0) } ?: fail(404, 1000015, "Нет такого профиля")
            val pin = gson.fromJson(req.body, SwitchProfileRequest::class.java)?.pin
            // As the app decides: a master target, a child's switch or higher limits than the current profile's need the PIN.
            val cur = currentProfile(acc)
            val needsPin = acc.currentProfileId != e.profile.id && !acc.guest && (cur == null || cur.isChild || e.profile.isMaster ||
                ageOf(e.profile.defaultAgeLimitId) > ageOf(cur.defaultAgeLimitId) || ageOf(e.profile.maxAgeLimitId) > ageOf(cur.maxAgeLimitId))
            if (needsPin && pin != e.pin && pin != acc.pin) fail(400, 1000017, "Неверный PIN")
            acc.currentProfileId = e.profile.id
            ok(NotificationResponse(true, null))
        }

        // ---- devices
        get("user/devices") { ok(DevicesResponse(requireUser(it).devices)) }
        delete("user/devices") { req ->
            val acc = requireUser(req); val uid = body<DeviceBody>(req).uid
            if (!acc.devices.removeAll { it.uid == uid }) fail(404, 1000018, "Нет такого устройства")
            sessions.values.filter { it.account === acc && it.deviceUid == uid }.forEach { it.account = it.guestAccount }
            done()
        }
        post("user/devices/{}/switch") { req ->
            val acc = requireUser(req)
            val d = acc.devices.firstOrNull { it.uid == req.p(0) } ?: fail(404, 1000018, "Нет такого устройства")
            // the chosen device leaves the account and its place is this device's at the next sign-in
            acc.devices.remove(d)
            sessions.values.filter { it.account === acc && it.deviceUid == d.uid }.forEach { it.account = it.guestAccount }
            done()
        }

        // ---- menu and media views
        get("menu") { req -> ok(gson.fromJson<List<MenuItem>>(resolve(req.acc, menu), object : com.google.gson.reflect.TypeToken<List<MenuItem>>() {}.type)) }
        fun ApiStore.mediaView(acc: Account, pick: (com.google.gson.JsonObject) -> Boolean): Resp {
            val tpl = mediaViews.map { it.asJsonObject }.firstOrNull(pick) ?: fail(404, 1000019, "Нет такого экрана")
            val o = resolve(acc, tpl).asJsonObject
            listOf("category_id", "for", "alias").forEach { o.remove(it) }
            return ok(gson.fromJson(o, MediaView::class.java))
        }
        get("media_views/services") { req -> mediaView(req.acc) { it.get("alias")?.asString == "services" } }
        get("media_views/category/{}") { req -> mediaView(req.acc) { it.get("category_id")?.asInt == req.pInt(0) } }
        get("media_views/{}") { req -> mediaView(req.acc) { it.get("id").asInt == req.pInt(0) } }

        // ---- media items
        fun ApiStore.findItem(id: Int) = mediaItems.firstOrNull { it.id == id } ?: fail(404, 1000020, "Нет такого фильма")
        get("media_items/{}") { req -> ok(full(req.acc, findItem(req.pInt(0)))) }
        get("vod/{}.m3u8", false) { req ->
            // An asset's HLS playlist (ENDLIST) in 10 s segments: "<id>.m3u8" lasts the item's duration, a trailer
            // "<id>_trailer.m3u8" one segment.
            val name = req.p(0)
            val item = findItem(name.substringBefore('_').toIntOrNull() ?: -1)
            val segments = if (name.endsWith("_trailer")) 1 else (item.duration * 6).coerceAtLeast(1)
            ok(buildString {
                append("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n#EXT-X-PLAYLIST-TYPE:VOD\n")
                for (i in 0 until segments) append("#EXTINF:10.0,\n${name}_$i.ts\n")
                append("#EXT-X-ENDLIST\n")
            })
        }
        get("media_items/{}/media_view") { req ->
            val item = findItem(req.pInt(0))
            val similar = mediaItems.filter { it.id != item.id && it.type == item.type }
            val json = com.google.gson.JsonObject().apply {
                addProperty("id", 900000 + item.id); addProperty("name", item.name)
                add("media_blocks", com.google.gson.JsonArray().apply {
                    add(com.google.gson.JsonObject().apply {
                        addProperty("type", "content"); addProperty("id", 900000 + item.id); addProperty("name", "Похожие")
                        add("items", com.google.gson.JsonArray().apply {
                            similar.forEach { s -> add(com.google.gson.JsonObject().apply { addProperty("type", "media_item"); addProperty("ref", s.id) }) }
                        })
                        add("target", com.google.gson.JsonObject())
                    })
                })
            }
            ok(gson.fromJson(resolve(req.acc, json), MediaView::class.java))
        }
        fun ApiStore.seasonOf(acc: Account, m: MediaItemFullInfo) = Season(
            m.id, m.name, m.orderNumber, m.year, m.logo, m.posterBgColor, m.ageLevel,
            mediaItems.count { it.parentIds?.contains(m.id) == true }, m.unsafeCountries, options(acc, m.purchaseOptions)
        )
        get("media_items/{}/seasons") { req ->
            val seasons = mediaItems.filter { it.type == com.tordaria.zabava.api.data.MediaItemType.SEASON && it.parentIds?.contains(req.pInt(0)) == true }
                .sortedBy { it.orderNumber }.map { seasonOf(req.acc, it) }
            ok(SeasonList(seasons, seasons.size))
        }
        get("seasons/{}/episodes") { req ->
            val eps = mediaItems.filter { it.type == com.tordaria.zabava.api.data.MediaItemType.EPISODE && it.parentIds?.contains(req.pInt(0)) == true }
                .sortedBy { it.orderNumber }.map { full(req.acc, it).createEpisode() }
                .map { if (req.q("with_media_positions") == "true") it else it.copy(mediaPosition = null) }
            ok(EpisodeList(eps, eps.size))
        }
        get("media_items") { req ->
            val acc = req.acc
            val maxAge = minOf(maxAge(acc), req.qInt("age_limit")?.takeIf { it > 0 }?.let { ageOf(it).takeIf { a -> a != Int.MAX_VALUE } ?: it } ?: Int.MAX_VALUE)
            val cat = req.qInt("category_id")
            val genre = req.q("genre")
            // the list's filters come in the query as "country:<name>;years:<from>-<to>" (MediaItemsFilterArgs); other text is a name
            val parts = req.q("query")?.split(';').orEmpty().groupBy { p -> listOf("country:", "years:").firstOrNull { p.startsWith(it) } }
            val q = parts[null]?.firstOrNull()?.lowercase()
            val country = parts["country:"]?.first()?.removePrefix("country:")
            val years = parts["years:"]?.first()?.removePrefix("years:")?.split('-')?.mapNotNull { it.toIntOrNull() }
            val withEpisodes = req.q("with_episodes") == "true"
            var list = mediaItems.filter { it.ageLevel.age <= maxAge }
                .filter { m ->
                    when (m.type) {
                        com.tordaria.zabava.api.data.MediaItemType.FILM, com.tordaria.zabava.api.data.MediaItemType.SERIES -> true
                        com.tordaria.zabava.api.data.MediaItemType.EPISODE -> withEpisodes
                        else -> false
                    }
                }
                .filter { m -> cat == null || cat <= 0 || m.genres.any { it.defaultCategoryId == cat } }
                .filter { m -> genre == null || m.genres.any { it.id.toString() == genre || it.name == genre } }
                .filter { m -> q == null || m.name.lowercase().contains(q) }
                .filter { m -> country == null || country in m.countries }
                .filter { m -> years == null || years.size < 2 || (m.year.toIntOrNull() ?: 0) in years[0]..years[1] }
                .filter { m -> req.q("purchased_only") != "true" || options(acc, m.purchaseOptions)?.any { it.isPurchased } == true }
            list = when (req.q("sort_by")) {
                "name" -> list.sortedBy { it.name }
                "year" -> list.sortedBy { it.year }
                "rating" -> list.sortedBy { it.ratings.average }
                else -> list
            }
            if (req.q("sort_dir") == "desc") list = list.reversed()
            val items = page(list, req.qInt("offset"), req.qInt("limit") ?: req.qInt("count")).map { item(acc, it) }
            ok(MediaItemList(list.size, items))
        }
        get("collections/{}/items") { req ->
            val items = mediaItems.filter { it.type == com.tordaria.zabava.api.data.MediaItemType.FILM || it.type == com.tordaria.zabava.api.data.MediaItemType.SERIES }
            ok(CollectionResponse(page(items, req.qInt("offset"), null).map { item(req.acc, it) }, items.size))
        }
        get("vod/dictionaries") { ok(vodDictionary) }
        get("content/availability") { req ->
            val type = contentType(req.q("content_type") ?: "media_item")
            val c = findContent(req.acc, type, req.qInt("content_id") ?: -1) ?: fail(404, 1000020, "Нет такого контента")
            val opts = when (type) {
                // an episode without options of its own is sold with its season, or else its series
                ContentType.MEDIA_ITEM -> findItem(c.mediaItem!!.id).let { m -> listOf(m.id) + m.parentIds.orEmpty() + m.grandParentIds.orEmpty() }
                    .firstNotNullOfOrNull { id -> options(req.acc, findItem(id).purchaseOptions)?.takeIf { it.isNotEmpty() } }
                ContentType.CHANNEL -> c.channel?.purchaseOptions
                ContentType.SERVICE -> c.service?.purchaseOptions
                ContentType.EPG -> null
            }
            ok(ContentAvailability(isAvailableToWatch(opts), null))
        }

        // ---- channels and EPG
        get("channels") { req ->
            val max = maxAge(req.acc)
            val list = channels.filter { it.ageLevel.age <= max }.sortedBy { it.number }.map { channel(req.acc, it) }
            ok(ChannelList(list, list.size))
        }
        get("channels/{}") { req ->
            ok(channel(req.acc, channels.firstOrNull { it.id == req.pInt(0) } ?: fail(404, 1000021, "Нет такого канала")))
        }
        get("tv/dictionary") { ok(TvDictionary(epgGenres, channelThemes)) }
        get("epg") { req ->
            val ids = req.q("channel_ids")?.split(',')?.mapNotNull { it.trim().toIntOrNull() } ?: emptyList()
            val from = req.q("epg_from_datetime")?.toLongOrNull()?.times(1000)
            val to = req.q("epg_to_datetime")?.toLongOrNull()?.times(1000)
            val limit = req.qInt("epg_limit")
            val now = System.currentTimeMillis()
            ok(EpgResponse(ids.map { cid ->
                var list = epg.filter { it.channelId == cid }
                    .filter { from == null || it.endTime.time > from }
                    .filter { to == null || it.startTime.time < to }
                if (limit != null && limit > 0) list = list.take(limit)
                ChannelPrograms(cid, list.map { epg(req.acc, it, now) })
            }))
        }
        get("epg/{}") { req -> ok(epg(req.acc, epg.firstOrNull { it.id == req.pInt(0) } ?: fail(404, 1000022, "Нет такой передачи"))) }
        get("stream/{}", false) { req ->
            // A channel's HLS playlist for utcstart..utcend (unix seconds) in 10 s segments, up to now; it ends
            // (ENDLIST) once utcend has passed.
            val now = System.currentTimeMillis() / 1000
            val utcEnd = req.q("utcend")?.toLongOrNull() ?: Long.MAX_VALUE
            val start = req.q("utcstart")?.toLongOrNull() ?: (now - 3600)
            val segments = ((minOf(utcEnd, now) - start + 9) / 10).coerceIn(1, 10000)
            ok(buildString {
                append("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n#EXT-X-MEDIA-SEQUENCE:0\n")
                for (i in 0 until segments) append("#EXTINF:10.0,\n${req.p(0).substringBefore('.')}_${start + i * 10}.ts\n")
                if (utcEnd <= now) append("#EXT-X-ENDLIST\n")
            })
        }
        get("channels/{}/preview") { req -> ok(ChannelPreviewDuration(req.pInt(0), previewLeft(req.acc, req.pInt(0)))) }
        post("channels/preview") { req ->
            val r = body<ChannelPreviewViewedData>(req)
            req.acc.previewViewed.merge(r.channelId, r.viewed, Int::plus)
            ok(ChannelPreviewViewedResponse(ChannelPreviewDuration(r.channelId, previewLeft(req.acc, r.channelId))))
        }

        // ---- favourites, reminders, my collection
        post("favorites") { req ->
            val c = body<ContentData>(req)
            findContent(req.acc, c.contentType, c.contentId) ?: fail(404, 1000020, "Нет такого контента")
            if (!req.acc.favorites.add(c.contentType to c.contentId)) fail(400, ErrorResponse.ERROR_CODE_DUPLICATE, "Уже в избранном")
            ok(c)
        }
        delete("favorites/{}/{}") { req -> req.acc.favorites.remove(contentType(req.p(0)) to req.pInt(1)); done() }
        get("reminders/dictionary") { req ->
            val r = req.acc.reminders
            ok(RemindersDictionary(listOf(ReminderType("Все", null, r.size),
                ReminderType("Передачи", ContentType.EPG, r.count { it.first == ContentType.EPG }),
                ReminderType("Фильмы", ContentType.MEDIA_ITEM, r.count { it.first == ContentType.MEDIA_ITEM }))))
        }
        get("reminders") { req ->
            val type = req.q("content_type")?.let { contentType(it) }
            val all = req.acc.reminders.filter { type == null || it.first == type }.mapNotNull { findContent(req.acc, it.first, it.second) }
            ok(RemindersList(page(all, req.qInt("offset"), req.qInt("limit")), all.size))
        }
        post("reminders") { req ->
            val c = body<ContentData>(req)
            findContent(req.acc, c.contentType, c.contentId) ?: fail(404, 1000020, "Нет такого контента")
            if (!req.acc.reminders.add(c.contentType to c.contentId)) fail(400, ErrorResponse.ERROR_CODE_DUPLICATE, "Напоминание уже есть")
            ok(c)
        }
        delete("reminders/{}/{}") { req -> req.acc.reminders.remove(contentType(req.p(0)) to req.pInt(1)); done() }
        get("my_collection/dictionary") { ok(myCollectionDictionary) }
        get("my_collection") { req ->
            val acc = req.acc
            val filter = req.q("filters") ?: "all"
            val fav = acc.favorites.mapNotNull { findContent(acc, it.first, it.second) }
            val bought = (mediaItems.filter { options(acc, it.purchaseOptions)?.any { o -> o.isPurchased && acc.boughtOptionIds.contains(o.id) } == true }
                .map { BaseContentItem(ContentType.MEDIA_ITEM, mediaItem = item(acc, it)) } +
                channels.filter { c -> c.purchaseOptions?.any { acc.boughtOptionIds.contains(it.id) } == true }
                    .map { BaseContentItem(ContentType.CHANNEL, channel = channel(acc, it)) })
            val all = when {
                filter.contains("favorite") -> fav
                filter.contains("purchase") || filter.contains("bought") -> bought
                else -> (fav + bought).distinctBy { it.type to (it.mediaItem?.id ?: it.channel?.id ?: it.epg?.id ?: it.service?.id) }
            }
            val limit = req.qInt("limit") ?: 20
            val pageNo = req.qInt("page") ?: 1
            ok(MyCollectionResponse(page(all, (pageNo - 1).coerceAtLeast(0) * limit, limit), all.size))
        }

        // ---- media positions
        get("media_positions/dictionary") { req ->
            val p = req.acc.positions.keys
            ok(MediaPositionDictionary(listOf(MediaPositionDictionaryItem("Все", p.size, null)) +
                listOf(ContentType.MEDIA_ITEM to "Фильмы и сериалы", ContentType.CHANNEL to "Каналы", ContentType.EPG to "Передачи")
                    .map { (t, n) -> MediaPositionDictionaryItem(n, p.count { it.first == t }, t) }))
        }
        get("media_positions/{}/{}") { req ->
            ok(req.acc.positions[contentType(req.p(0)) to req.pInt(1)] ?: fail(404, 1000023, "Позиции нет"))
        }
        get("media_positions") { req ->
            val acc = req.acc
            val ids = req.q("item_ids")?.split(',') ?: emptyList()
            val type = req.q("content_type")?.let { contentType(it) }
            val filtered = acc.positions.entries.reversed()
                .filter { (ids.isEmpty() || it.key.second.toString() in ids) && (type == null || it.key.first == type) }
                .mapNotNull { positionOf(acc, it.key, it.value) }
            ok(MediaPositionsResponse(page(filtered, req.qInt("offset"), req.qInt("limit")), filtered.size))
        }
        post("media_positions") { req ->
            val acc = req.acc; val r = body<MediaPositionRequest>(req)
            findContent(acc, r.contentType, r.contentId) ?: fail(404, 1000020, "Нет такого контента")
            val key = r.contentType to r.contentId
            val duration = if (r.contentType == ContentType.MEDIA_ITEM) mediaItems.first { it.id == r.contentId }.duration * 60 else 0
            acc.positions.remove(key)
            acc.positions[key] = MediaPositionData(r.timepoint, Date(), duration > 0 && r.timepoint >= duration * 95 / 100,
                acc.devices.firstOrNull { it.uid == req.session!!.deviceUid }?.id ?: 0)
            ok(ContentData(r.contentType, r.contentId))
        }
        delete("media_positions/{}/{}") { req -> req.acc.positions.remove(contentType(req.p(0)) to req.pInt(1)); done() }
        delete("media_positions") { req ->
            val t = req.q("content_type")?.let { contentType(it) }
            req.acc.positions.keys.removeAll { t == null || it.first == t }; done()
        }

        // ---- services
        get("services/dictionary") { ok(ServicesDictionaryResponse(serviceTypes)) }
        get("services") { req ->
            val type = req.qInt("dictionary_id")
            val list = services.filter { type == null || it.id in servicesOfType[type].orEmpty() }.map { service(req.acc, it) }
            ok(ListServicesResponse(list, list.size))
        }
        get("services/{}") { req -> ok(service(req.acc, services.firstOrNull { it.id == req.pInt(0) } ?: fail(404, 1000024, "Нет такой услуги"))) }
        get("services/{}/dictionary") { req ->
            val c = serviceContent.getAsJsonObject(req.p(0))
            val itemIds = c?.getAsJsonArray("media_items")?.map { it.asInt } ?: emptyList()
            val chIds = c?.getAsJsonArray("channels")?.map { it.asInt } ?: emptyList()
            ok(ServiceDictionary(mediaItems.filter { it.id in itemIds }.flatMap { it.genres }.distinctBy { it.id },
                channelThemes.filter { t -> channels.any { it.id in chIds && t.id in it.themes } }))
        }
        get("services/{}/items") { req ->
            val c = serviceContent.getAsJsonObject(req.p(0))
            val genres = req.q("genres")?.split(',')?.mapNotNull { it.toIntOrNull() }
            val themes = req.q("channel_themes")?.split(',')?.mapNotNull { it.toIntOrNull() }
            val itemIds = c?.getAsJsonArray("media_items")?.map { it.asInt } ?: emptyList()
            val chIds = c?.getAsJsonArray("channels")?.map { it.asInt } ?: emptyList()
            // a genre filter keeps the films of those genres, a channel theme filter the channels of those themes
            val all = mediaItems.filter { it.id in itemIds && themes == null && (genres == null || it.genres.any { g -> g.id in genres }) }
                .map { BaseContentItem(ContentType.MEDIA_ITEM, mediaItem = item(req.acc, it)) } +
                channels.filter { it.id in chIds && genres == null && (themes == null || it.themes.any { t -> t in themes }) }
                    .map { BaseContentItem(ContentType.CHANNEL, channel = channel(req.acc, it)) }
            ok(GetServiceItemsResponse(page(all, req.qInt("offset"), req.qInt("limit")), all.size))
        }

        // ---- search
        get("search") { req ->
            val q = (req.q("query") ?: "").lowercase()
            val max = maxAge(req.acc)
            val all = mediaItems.filter { (it.type == com.tordaria.zabava.api.data.MediaItemType.FILM || it.type == com.tordaria.zabava.api.data.MediaItemType.SERIES) && it.ageLevel.age <= max &&
                (it.name.lowercase().contains(q) || it.persons.any { p -> p.name.lowercase().contains(q) }) }
                .map { BaseContentItem(ContentType.MEDIA_ITEM, mediaItem = item(req.acc, it)) } +
                channels.filter { it.ageLevel.age <= max && it.name.lowercase().contains(q) }.map { BaseContentItem(ContentType.CHANNEL, channel = channel(req.acc, it)) }
            val offset = req.qInt("offset") ?: 0; val limit = req.qInt("limit") ?: 20
            ok(SearchResponse(page(all, offset, limit), offset + limit < all.size, all.size))
        }
        get("search/recommendations") { req ->
            val all = mediaItems.filter { it.type == com.tordaria.zabava.api.data.MediaItemType.FILM || it.type == com.tordaria.zabava.api.data.MediaItemType.SERIES }
                .map { BaseContentItem(ContentType.MEDIA_ITEM, mediaItem = item(req.acc, it)) }
            val offset = req.qInt("offset") ?: 0; val limit = req.qInt("limit") ?: 20
            ok(SearchResponse(page(all, offset, limit), offset + limit < all.size, all.size))
        }

        // ---- purchases: they end unpaid (rejected), there is no payment here
        post("purchases") { req ->
            val acc = requireUser(req); val r = body<BuyContentRequest>(req)
            val opts = mediaItems.flatMap { it.purchaseOptions.orEmpty() } + channels.flatMap { it.purchaseOptions.orEmpty() } +
                services.flatMap { it.purchaseOptions.orEmpty() }
            val option = opts.firstOrNull { it.id == r.packageId } ?: fail(404, 1000025, "Нет такого варианта покупки")
            val t = Ticket(UUID.randomUUID().toString(), acc, r, option)
            tickets[t.id] = t
            ok(BuyContentResponse(t.id))
        }
        post("purchases/tickets/{}/confirm") { req ->
            val t = tickets[req.p(0)] ?: fail(404, 1000026, "Нет такого билета")
            val o = t.option!!
            t.account.purchases += Purchase(nextId(), o.contentId ?: o.serviceId ?: 0, o.contentType ?: ContentType.SERVICE,
                o.contentName, o.amount, Currency.RUB, PurchaseStatus.REJECTED, Date(),
                PaymentMethod("Google Play", PaymentName.GOOGLE_PLAY, ""))
            log.info("purchase ${t.id} of option ${o.id} ends unpaid")
            ok(TicketResponse(TicketStatus.REJECTED, t.id))
        }
        get("user/purchases") { req ->
            val p = requireUser(req).let { it.earlierPurchases + it.purchases }.reversed()
            ok(PurchaseHistoryResponse(page(p, req.qInt("offset"), req.qInt("limit")), p.size))
        }
    }

    /** Marks a purchase option bought for the account (for tests and manual setups: no payment here). */
    fun grant(account: Account, optionId: Int) { account.boughtOptionIds += optionId }
}

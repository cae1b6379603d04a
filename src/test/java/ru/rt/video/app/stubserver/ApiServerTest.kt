/*
 * Starts ApiServer, the stub backend, and walks it through long sequences of real app calls. The
 * server keeps state across calls within a test: sessions, created profiles, reminders,
 * favourites, positions and tickets all change later answers. The sessionId field feeds a client
 * interceptor, so the order matters. A session must be created, and its id stored, before calls
 * that need one, or they get 401. Each later login replaces the id.
 */
package ru.rt.video.app.stubserver

import com.google.gson.Gson
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import ru.rt.video.app.api.DiscoverServicesApi
import ru.rt.video.app.api.IRemoteApi
import ru.rt.video.app.api.store.ApiResponseConverterFactory
import ru.rt.video.app.di.ApiModule
import ru.rt.video.app.networkdata.data.*
import ru.rt.video.app.networkdata.data.auth.LoginType

/**
 * Runs the stub backend and talks to it through the app's own IRemoteApi, Gson and converter.
 */
class ApiServerTest {

    /**
     * The base url ApiServer.start returns. It is also used as Retrofit's base url, and plain
     * paths are appended to it, so it ends in a slash.
     */
    private lateinit var base: String
    /**
     * While null, requests go out without a session header. Each assignment below applies to every
     * request made after it.
     */
    @Volatile private var sessionId: String? = null
    private val gson = ApiModule().provideGson()

    /**
     * header() replaces any session_id the request already had rather than adding a second one.
     */
    private val client = OkHttpClient.Builder().addInterceptor { chain ->
        val r = chain.request()
        chain.proceed(sessionId?.let { r.newBuilder().header("session_id", it).build() } ?: r)
    }.build()

    /**
     * Builds a fresh Retrofit for each call. RxJava2CallAdapterFactory.create() is synchronous, so
     * blockingGet runs each request on the test thread.
     */
    private fun api(): IRemoteApi = Retrofit.Builder().baseUrl(base)
        .addConverterFactory(ApiResponseConverterFactory(gson))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .client(client).build().create(IRemoteApi::class.java)

    /**
     * Each test gets the server started before it and stopped after it.
     */
    @Before fun setUp() { base = ApiServer.start(0) }
    @After fun tearDown() { ApiServer.stop() }

    @Test
    fun discoverSessionLoginAndProfiles() {
        // discovery is read by the app with a plain Gson()
        val discover = Retrofit.Builder().baseUrl(base)
            .addConverterFactory(ApiResponseConverterFactory(Gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(client).build().create(DiscoverServicesApi::class.java)
            .discover().blockingGet()
        // The discover answer points the api url back at this same server, and the spy url lives
        // under it too.
        assertEquals(base, discover.apiServerUrl)
        assertTrue(discover.spyServerUrl.startsWith(base))

        // The api is built before any session exists, so getProfiles goes out with no header.
        val api = api()
        // no session yet: 401
        try { api.getProfiles().blockingGet(); fail("401 expected") } catch (e: HttpException) { assertEquals(401, e.code()) }

        // A guest session created for a device id starts in the NORMAL state.
        val session = api.createItvSession(ItvSessionRequest("device-1")).blockingGet()
        assertEquals(SessionState.NORMAL, session.sessionState)
        // From here on, every request carries the guest session.
        sessionId = session.sessionId

        assertTrue(api.sendStartupRequest(StartupRequest("1", "m", "9", "android")).blockingGet().success)
        assertNotNull(api.getSystemInfo().blockingGet().timeUtc)
        val channels = api.getChannels().blockingGet()
        assertTrue(channels.items.size >= 4)
        // All channel ids are joined with commas, e.g. "101,102,103,104". Each returned channel
        // must have one program flagged as current.
        val epg = api.getEpg(channels.items.joinToString(",") { it.id.toString() }).blockingGet()
        assertTrue(epg.items.all { it.channelPrograms.any { p -> p.isCurrentEpg } })
        val home = api.getMediaView(1).blockingGet()
        assertTrue(home.mediaBlocks.isNotEmpty())
        assertTrue(api.getMenu().blockingGet().isNotEmpty())

        // wrong password: an error body the app reads as ErrorResponse
        try {
            // The wrong password must give an HTTP error, not a parsed body.
            api.createUserSession(CreateSessionRequest("user@example.com", "wrong", LoginType.EMAIL)).blockingGet()
            fail("login with a wrong password must fail")
        } catch (e: HttpException) {
            assertEquals(400, e.code())
            // The error body can be read only once. It is parsed with the app's Gson to check the
            // error code the app reacts to.
            val err = gson.fromJson(e.response()!!.errorBody()!!.string(), ErrorResponse::class.java)
            assertEquals(1000010, err.errorCode)
        }
        // A successful login gives a user session that replaces the guest one for the rest of the
        // test.
        val user = api.createUserSession(CreateSessionRequest("user@example.com", "secret1", LoginType.EMAIL)).blockingGet()
        sessionId = user.sessionId

        val before = api.getProfiles().blockingGet()
        // The stub user starts with three profiles, so creating one must raise the count to four.
        assertEquals(3, before.items.size)
        val created = api.createProfile(ProfilePatch("Гость дома", false, 3, 3)).blockingGet()
        val after = api.getProfiles().blockingGet()
        assertEquals(4, after.items.size)
        // The new profile is found by the id the create call returned. Its name and age limit must
        // come back as sent.
        val p = after.items.first { it.id == created.profileId }
        assertEquals("Гость дома", p.name)
        assertEquals(3, p.maxAgeLimitId)

        // a path not served answers 404 with an ErrorResponse
        val r = client.newCall(Request.Builder().url(base + "api/v1/nothing/here").build()).execute()
        // Uses the raw client, not Retrofit, so an unserved path shows its status and body
        // directly.
        assertEquals(404, r.code())
        // Even a 404 body parses as an ErrorResponse with a description.
        assertNotNull(gson.fromJson(r.body()!!.string(), ErrorResponse::class.java).description)
    }

    @Test
    fun readPathsAnswerInTheAppsFormat() {
        val api = api()
        // A guest session comes first; the phone login then replaces it.
        sessionId = api.createItvSession(ItvSessionRequest("device-2")).blockingGet().sessionId
        sessionId = api.createUserSession(CreateSessionRequest("79001234567", "1234", LoginType.PHONE)).blockingGet().sessionId
        // coerceAtMost(3) makes this pass for any count of three or more: 5 levels give 3 and
        // pass, 2 give 2 and fail.
        assertEquals(3, api.getAgeLevels().blockingGet().items.size.coerceAtMost(3))
        assertTrue(api.getMediaView(2).blockingGet().mediaBlocks.isNotEmpty())
        // Calls without an assertion still check that the path answers successfully and that the
        // body parses, since blockingGet throws otherwise.
        api.getServicesMediaView().blockingGet()
        api.getMediaViewForCategory(1).blockingGet()
        assertEquals(2, api.getSeasons(200).blockingGet().totalItems)
        assertEquals(3, api.getEpisodes(201, true).blockingGet().totalItems)
        api.getMediaItem(102).blockingGet()
        api.getMediaViewForItem(101).blockingGet()
        assertTrue(api.getMediaItems(0, 1, 0, 10, null, null, false, null, false, false, null, null).blockingGet().totalItems > 0)
        api.getServices(null).blockingGet(); api.getService(1).blockingGet(); api.getServiceItems(1, 10, 0, null, null).blockingGet()
        api.getUserDevices().blockingGet(); api.getOffer().blockingGet(); api.getTvDictionary().blockingGet()
        api.getVodDictionaries(1).blockingGet(); api.getMyCollectionDictionary().blockingGet()
        api.search("ветер", 0, 10).blockingGet()
        // The current program on channel 101 becomes the reminder target, so the id comes from the
        // server's own EPG.
        val epgId = api.getEpg("101").blockingGet().items[0].channelPrograms.first { it.isCurrentEpg }.id
        api.createReminder(ContentData(ContentType.EPG, epgId)).blockingGet()
        // The reminder created just above is the only one, so the total is exactly one.
        assertEquals(1, api.getReminders(0, 10, null).blockingGet().totalItems)
        api.createFavorite(ContentData(ContentType.CHANNEL, 104)).blockingGet()
        // After the favourite is added, channel 104 reads as a favourite, yet it is still blocked.
        assertTrue(api.getChannel(104).blockingGet().isFavorite)
        assertTrue(api.getChannel(104).blockingGet().isBlocked)
        api.createMediaPosition(MediaPositionRequest(101, ContentType.MEDIA_ITEM, 600)).blockingGet()
        // The position saved above, 600, is read back as the first item's timepoint.
        assertEquals(600, api.getMediaPositions(null, 0, 10, null).blockingGet().items[0].data.timepoint)
        assertTrue(api.validatePinCode(PinCodeRequest("1111")).blockingGet().success)
        api.switchProfile(3, SwitchProfileRequest(null)).blockingGet()
        // Switching to profile 3 must show up as the current profile on the next read.
        assertEquals(3, api.getProfiles().blockingGet().currentProfileId)
        val ticket = api.buy(BuyContentRequest(104, null, 6004)).blockingGet()
        assertNotNull(ticket.ticketId)
        val intent = GooglePlayIntent("sig", "order", "pkg", "sku_6004", 0, 0L, "token")
        // Confirming the ticket with a made-up Google Play intent is answered REJECTED.
        assertEquals(TicketStatus.REJECTED, api.confirmTicket(ticket.ticketId, ConfirmTicketByIdRequest(intent)).blockingGet().status)
        assertEquals(3, api.getPurchaseHistory(0, 10).blockingGet().totalItems)
        // The rejected purchase leaves channel 104 blocked, as it was before the buy.
        assertTrue(api.getChannel(104).blockingGet().isBlocked)
    }
}

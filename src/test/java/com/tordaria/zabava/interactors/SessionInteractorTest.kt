/*
 * Checks SessionInteractor through InteractorsRig along four paths: a user session from a login, a
 * resumed stored session, a device session for a new or restricted device, and deleting the
 * session. Startup and services are answered before every test. Each test seeds CorePreferences
 * with its starting state, then checks the order of the calls sent and what is left in the
 * preferences.
 */
package com.tordaria.zabava.interactors

import android.app.Application
import android.provider.Settings
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.rt.video.app.exception.UnsuccessfulOperationException
import ru.rt.video.app.networkdata.data.auth.LoginType

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the interactors alone: the app is not started
class SessionInteractorTest {
    private val rig = InteractorsRig()

    @Before
    fun answerTheStartAndThePrices() {
        rig.answer("POST /api/v1/startup", """{"success":true}""")
        rig.answer("GET /api/v1/services", """{"items":[]}""")
    }

    @After
    fun stop() = rig.shutdown()

    @Test
    fun userSessionIsStoredBeforeTheStartupRequest() {
        rig.answer("POST /api/v1/user/sessions", """{"session_id":"s1","session_state":"normal"}""")

        // The session id and state are saved from the response. The state is stored upper-cased,
        // so "normal" becomes "NORMAL".
        val response = rig.sessions.createUserSession("79123456789", "secret", LoginType.PHONE).blockingGet()

        assertEquals("s1", response.sessionId)
        assertEquals("s1", rig.prefs.sessionId.value)
        assertEquals("NORMAL", rig.prefs.sessionState.value)
        // Exactly two calls, in this order: the session is created first, and startup is sent
        // after it.
        assertEquals(listOf("POST /api/v1/user/sessions", "POST /api/v1/startup"), rig.calls())
        assertTrue(rig.body("POST /api/v1/user/sessions").contains("\"login_type\":\"phone\""))
    }

    @Test
    fun storedSessionTakesTheAccountNameFromTheAccountSettings() {
        // A stored NORMAL session is resumed: account settings are read, and neither a device uid
        // nor an ITV session is requested.
        rig.prefs.sessionId.value = "s1"
        rig.prefs.sessionState.value = "NORMAL"
        rig.answer("GET /api/v1/user/account_settings", """{"phone":"79123456789"}""")

        assertTrue(rig.sessions.createSession(true).blockingGet())

        assertEquals(true, rig.prefs.isLoggedIn.value)
        // The phone from the account settings becomes the account name.
        assertEquals("79123456789", rig.prefs.accountName.value)
        assertFalse(rig.calls().any { it.contains("/devices/uid") || it.contains("/itv/sessions") })
    }

    @Test
    fun storedSessionWithoutEmailOrPhoneIsLoggedOut() {
        rig.prefs.sessionId.value = "s1"
        rig.prefs.isLoggedIn.value = true
        rig.prefs.accountName.value = "old@mail.ru"
        // An empty settings answer, with neither email nor phone, logs the stored account out and
        // clears its name.
        rig.answer("GET /api/v1/user/account_settings", "{}")

        rig.sessions.createSession(true).blockingGet()

        assertEquals(false, rig.prefs.isLoggedIn.value)
        assertNull(rig.prefs.accountName.value)
    }

    @Test
    fun newDeviceGetsItsUidBeforeItsSession() {
        // A fresh ANDROID_ID, with no stored session or device uid, makes the interactor register
        // the device first.
        Settings.Secure.putString(rig.context.contentResolver, Settings.Secure.ANDROID_ID, "a1")
        rig.answer("POST /api/v1/devices/uid", """{"device_uid":"u1"}""")
        rig.answer("POST /api/v1/itv/sessions", """{"session_id":"s2","session_state":"normal"}""")

        rig.sessions.createSession(true).blockingGet()

        assertEquals("u1", rig.prefs.deviceUid.value)
        val calls = rig.calls()
        // The order is required: uid first, then the ITV session, then startup. The session body
        // carries the uid u1 just received.
        assertTrue(calls.indexOf("POST /api/v1/devices/uid") < calls.indexOf("POST /api/v1/itv/sessions"))
        assertTrue(calls.indexOf("POST /api/v1/itv/sessions") < calls.indexOf("POST /api/v1/startup"))
        assertTrue(rig.body("POST /api/v1/itv/sessions").contains("\"u1\""))
    }

    @Test
    fun restrictedSessionIsReplacedWithTheKnownDeviceUid() {
        rig.prefs.sessionId.value = "s1"
        // A RESTRICTED session with a known uid is replaced by a new ITV session that uses u1,
        // without asking for a uid again. The stored restricted state is cleared.
        rig.prefs.sessionState.value = "RESTRICTED"
        rig.prefs.deviceUid.value = "u1"
        rig.answer("POST /api/v1/itv/sessions", """{"session_id":"s2","session_state":"normal"}""")

        rig.sessions.createSession(true).blockingGet()

        assertNull(rig.prefs.sessionState.value)
        assertFalse(rig.calls().contains("POST /api/v1/devices/uid"))
        assertTrue(rig.body("POST /api/v1/itv/sessions").contains("\"u1\""))
    }

    @Test
    fun deletedSessionClearsTheNetworkPrefs() {
        rig.prefs.sessionId.value = "s1"
        // A delete answered with success clears the stored session id.
        rig.answer("DELETE /api/v1/user/sessions", """{"success":true}""")

        rig.sessions.deleteSession().blockingGet()

        assertNull(rig.prefs.sessionId.value)
    }

    @Test
    fun sessionRefusedByTheServerIsKept() {
        rig.prefs.sessionId.value = "s1"
        // A success of false makes deleteSession fail with UnsuccessfulOperationException, and the
        // stored id s1 stays.
        rig.answer("DELETE /api/v1/user/sessions", """{"success":false}""")

        rig.sessions.deleteSession().test().assertError(UnsuccessfulOperationException::class.java)

        assertEquals("s1", rig.prefs.sessionId.value)
    }
}

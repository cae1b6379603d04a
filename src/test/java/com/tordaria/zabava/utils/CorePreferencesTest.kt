/*
 * Drives one CorePreferences object both directly and through its INetworkPrefs view, so each test
 * writes through one side and reads through the other.
 */
package com.tordaria.zabava.utils

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.rt.video.app.prefs.INetworkPrefs

/**
 * The session id and state as SessionIdInterceptor stores them through INetworkPrefs, and the
 * device uid kept beside them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CorePreferencesTest {

    private val preferences = CorePreferences.initialize(RuntimeEnvironment.getApplication())
    private val networkPrefs: INetworkPrefs = preferences

    @Test
    fun sessionFromTheSessionResponseIsSentBackAndKeptApartFromTheDeviceUid() {
        preferences.deviceUid.value = "device-7"

        // Through INetworkPrefs, setDeviceUid fills sessionId and the analytic token, and
        // setSessionId fills sessionState. Meanwhile deviceUid keeps the value written above, and
        // lastDeviceId returns it.
        networkPrefs.setDeviceUid("session-42")
        networkPrefs.setSessionId("NORMAL")

        assertEquals("session-42", networkPrefs.getAnalyticToken())
        assertEquals("session-42", preferences.sessionId.value)
        assertEquals("NORMAL", preferences.sessionState.value)
        assertEquals("device-7", preferences.lastDeviceId)
    }

    @Test
    fun networkResetDropsTheSessionButKeepsTheDeviceUid() {
        preferences.deviceUid.value = "device-7"
        networkPrefs.setDeviceUid("session-42")

        // Afterwards the analytic token reads as an empty string while sessionId reads as null;
        // deviceUid is untouched.
        networkPrefs.clearNetworkPrefs()

        assertEquals("", networkPrefs.getAnalyticToken())
        assertNull(preferences.sessionId.value)
        assertEquals("device-7", preferences.lastDeviceId)
    }
}

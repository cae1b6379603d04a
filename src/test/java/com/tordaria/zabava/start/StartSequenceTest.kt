/*
 * Starts the whole app through AppDriver against ApiServer and checks where the start lands and
 * which requests the server saw. The first test waits for the guide screen, then checks the
 * request log, whose first entry must be discovery. The second points discovery at a path the
 * server refuses and expects the splash screen to show its error fragment.
 */
package com.tordaria.zabava.start

import android.content.Context
import com.tordaria.zabava.ui.epg.tvguide.view.EpgActivity
import com.tordaria.zabava.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import ru.rt.video.app.preferences.prefs.ObjectPreference
import ru.rt.video.app.stubserver.ApiServer

/** The start through TvApplication and SplashActivity against the API server stand-in (TestTvApplication starts it). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class StartSequenceTest {

    /**
     * Polls the top activity up to 50 times with 200 ms of idling between polls, so it waits about
     * 10 s at most; on timeout it returns quietly and the caller's assertion reports the failure.
     */
    private fun AppDriver.waitFor(activity: Class<*>) {
        for (i in 0 until 50) {
            if (activity.isInstance(top())) return
            idle(200)
        }
    }

    @Test
    fun startDiscoversCreatesSessionLoadsMenuAndRemindersAndShowsTheEpgFromTheServersData() {
        val app = AppDriver.start()
        app.waitFor(EpgActivity::class.java)
        app.idle(1000)

        assertTrue(app.top() is EpgActivity)
        val screen = app.screen()
        assertTrue(screen, screen.contains("Эфирные") && screen.contains("Спорт"))
        // Copied while holding the list's own lock so the checks below read one fixed snapshot.
        val served = synchronized(ApiServer.served) { ApiServer.served.toList() }
        assertEquals("GET /discover", served.first())
        for (call in listOf("POST /itv/sessions", "POST /startup", "GET /menu", "GET /reminders")) {
            assertTrue("$call in $served", call in served)
        }
    }

    @Test
    fun discoveryRefusedShowsTheErrorScreen() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("preferences_core", Context.MODE_PRIVATE)
        // Written before AppDriver.start so the start reads the changed discovery address.
        ObjectPreference<String>(prefs, "discovery_server_url").commitValue(ApiServer.baseUrl + "refused/")

        val app = AppDriver.start()
        app.idle(3000)

        assertTrue(app.top() is SplashActivity)
        assertTrue(app.screen(), app.screen().contains("ErrorFragment"))
        assertTrue("${ApiServer.notServed}", "GET /refused/discover" in ApiServer.notServed)
    }
}

/*
 * Checks the start's error screen against the stub server being down and then back up. The first
 * Retry runs with the server still stopped and must fail again; only after `ApiServer.start` on
 * the old port does Retry lead to the channel guide.
 */
package com.tordaria.zabava.jobs

import com.tordaria.zabava.start.AppDriver
import com.tordaria.zabava.ui.epg.tvguide.view.EpgActivity
import java.net.URI
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.rt.video.app.stubserver.ApiServer

/** The start fails while the server refuses; Retry runs it again and goes on once the server answers. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ErrorScreenJobTest {
    @Test
    fun retryRunsTheStartAgain() {
        // The port is kept so the server can restart at the address the app already uses.
        val port = URI(ApiServer.baseUrl).port
        ApiServer.stop()
        val app = AppDriver.start()
        app.idle(3000)
        assertTrue(app.screen().contains("ErrorFragment"))
        // Retry while the server is still stopped must show the error screen again.
        app.press("DPAD_CENTER")
        app.idle(3000)
        assertTrue(app.screen().contains("ErrorFragment"))
        ApiServer.start(port)
        app.press("DPAD_CENTER")
        app.idle(3000)
        assertTrue(app.screen(), app.top() is EpgActivity)
    }
}

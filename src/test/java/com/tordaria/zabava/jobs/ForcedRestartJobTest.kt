/*
 * Reaches the sign-in from the main menu's multiscreen row by keys, signs in, then checks where
 * the app lands after the restart; the fixed idle times let each screen load before the next key.
 */
package com.tordaria.zabava.jobs

import com.tordaria.zabava.start.AppDriver
import com.tordaria.zabava.ui.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Signing in restarts the app with the MULTISCREEN target, which the splash opens in the main menu. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ForcedRestartJobTest {
    @Test
    fun restartAfterSignInGoesOnToItsTarget() {
        val app = AppDriver.start()
        app.idle(3000)
        // Back leaves the guide that the splash opens and lands in the main menu.
        app.back()
        app.idle(2000)
        // Down selects the multiscreen row, right enters its tutorial, and centre presses its
        // action, which opens the sign-in.
        listOf("DPAD_DOWN", "DPAD_RIGHT", "DPAD_CENTER").forEach { app.press(it) }
        app.idle(1000)
        app.type("79001234567")
        app.press("ENTER"); app.press("ENTER")
        app.idle(1000)
        app.type("1234")
        app.press("ENTER"); app.press("ENTER")
        app.idle(3000)
        assertTrue(app.screen(), app.top() is MainActivity && app.screen().contains("MultiScreenFragment"))
        assertTrue(app.screen(), app.screen().contains("> Мультискрин"))
    }
}

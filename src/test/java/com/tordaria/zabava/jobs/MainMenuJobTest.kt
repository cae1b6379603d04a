/*
 * Leaves the guide for the main menu and walks its header column with the D-pad. After each step
 * it checks which fragment the row puts on screen and which header is selected; the selected
 * header is marked by "> " in the dump.
 */
package com.tordaria.zabava.jobs

import com.tordaria.zabava.start.AppDriver
import com.tordaria.zabava.ui.MainActivity
import com.tordaria.zabava.ui.epg.tvguide.view.EpgActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The splash opens the EPG over the main menu; back leads to the menu, whose rows open their screens. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MainMenuJobTest {
    @Test
    fun backFromTheEpgOpensTheMenuAndItsRows() {
        val app = AppDriver.start()
        app.idle(3000)
        assertTrue(app.top() is EpgActivity)
        app.back()
        app.idle(2000)
        assertTrue(app.top() is MainActivity)
        assertTrue(app.screen(), app.screen().contains("MediaViewFragment") && app.screen().contains("> Главная"))
        app.press("DPAD_DOWN")
        assertTrue(app.screen(), app.screen().contains("MultiScreenTutorialFragment"))
        app.press("DPAD_RIGHT")
        // Right enters the tutorial. Back returns to the menu with the multiscreen header still
        // selected.
        app.back()
        app.idle(500)
        assertTrue(app.screen(), app.top() is MainActivity && app.screen().contains("> Мультискрин"))
        repeat(3) { app.press("DPAD_DOWN") }
        // shows() requires the dump to start with this whole string, so the fragment list must
        // match exactly, spacing included.
        app.shows("Кино и каналы", "299₽ per month", "> Услуги", activity = "MainActivity  fragments: [MenuFragment, HeadersSupportFragment, MediaViewFragment]")
        app.press("DPAD_DOWN")
        // The row after Услуги is Моё, which shows My screen.
        assertTrue(app.screen(), app.screen().contains("MyScreenFragment") && app.screen().contains("> Моё"))
        assertFalse(app.screen().contains("Dev settings"))
    }
}

/*
 * Walks the settings hub with remote keys, first signed out and then signed in, opening each
 * action and coming back. opensAndBack moves the focus one item right before each press, so its
 * calls must follow the hub's order of items. The DPAD steps are counted from the item focused
 * when the hub opens. Sign-out must be missing before sign-in and present after it.
 */
package com.tordaria.zabava.jobs

import com.tordaria.zabava.start.AppDriver
import com.tordaria.zabava.ui.settings.SettingsActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The settings hub lists its actions (sign-out only when signed in) and each opens its screen. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SettingsJobTest {

    /**
     * Steps one item right, presses it, checks the opened activity and one of its texts, then goes
     * back to the hub, where the next call goes on from that item.
     */
    private fun AppDriver.opensAndBack(activity: String, text: String) {
        JobSteps.keys(this, "DPAD_RIGHT", "ENTER")
        shows(text, activity = activity)
        back()
    }

    @Test
    fun settingsActionsOpenTheirScreensAfterSignIn() {
        val app = AppDriver.start()
        app.idle(3000)
        JobSteps.open(app, SettingsActivity.createIntent(app.top()))
        app.shows("Account settings", activity = "SettingsActivity")
        // Signed out, Profiles asks for the sign-in first; leaving it opens nothing. Terms need none.
        app.opensAndBack("AuthorizationActivity", "Sign in to open settings")
        // These two steps plus the one in opensAndBack put Terms four items right of the start.
        JobSteps.keys(app, "DPAD_RIGHT", "DPAD_RIGHT")
        app.opensAndBack("TermsActivity", "Пользовательское соглашение")
        // The screen is the assertion message, printed if the check fails.
        assertFalse(app.screen(), app.screen().contains("Sign out"))

        // Four lefts lead from Terms back to the item focused when the hub opened; signed out,
        // pressing it asks for sign-in.
        JobSteps.keys(app, "DPAD_LEFT", "DPAD_LEFT", "DPAD_LEFT", "DPAD_LEFT", "ENTER")
        app.shows("Sign in to open settings", activity = "AuthorizationActivity")
        JobSteps.signIn(app)
        // Sign-in returns to the hub, which now offers the promo code action.
        app.shows("Promo code", activity = "SettingsActivity")
        JobSteps.keys(app, "ENTER")
        app.shows("Enter your promo code", activity = "SettingsActivity")
        app.back()
        app.opensAndBack("ProfilesActivity", "Основной")
        app.opensAndBack("AccountSettingsActivity", "user@example.com")
        app.opensAndBack("DevicesListActivity", "Телевизор в гостиной")
        // The extra step passes over the fourth item, where Terms sat, to reach sign-out.
        JobSteps.keys(app, "DPAD_RIGHT")
        app.opensAndBack("LogoutConfirmationActivity", "Sign out of your account?")
        assertTrue(app.screen(), app.screen().contains("Sign out"))
    }
}

package com.tordaria.zabava.jobs

import com.tordaria.zabava.start.AppDriver
import com.tordaria.zabava.ui.settings.SettingsActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 17: the settings hub lists its actions (sign-out only when signed in) and each opens its screen. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SettingsJobTest {

    private fun AppDriver.shows(activity: String, text: String) {
        idle(1500)
        val screen = screen()
        assertTrue(screen, screen.startsWith("== $activity") && screen.contains(text))
    }

    private fun AppDriver.opensAndBack(activity: String, text: String) {
        JobSteps.keys(this, "DPAD_RIGHT", "ENTER")
        shows(activity, text)
        back()
    }

    @Test
    fun settingsActionsOpenTheirScreensAfterSignIn() {
        val app = AppDriver.start()
        app.idle(3000)
        JobSteps.open(app, SettingsActivity.createIntent(app.top()))
        app.shows("SettingsActivity", "Account settings")
        // Signed out, Profiles asks for the sign-in first; leaving it opens nothing. Terms need none.
        app.opensAndBack("AuthorizationActivity", "Sign in to open settings")
        JobSteps.keys(app, "DPAD_RIGHT", "DPAD_RIGHT")
        app.opensAndBack("TermsActivity", "Пользовательское соглашение")
        assertFalse(app.screen(), app.screen().contains("Sign out"))

        JobSteps.keys(app, "DPAD_LEFT", "DPAD_LEFT", "DPAD_LEFT", "DPAD_LEFT", "ENTER")
        app.shows("AuthorizationActivity", "Sign in to open settings")
        JobSteps.signIn(app)
        app.shows("SettingsActivity", "Promo code")
        JobSteps.keys(app, "ENTER")
        app.shows("SettingsActivity", "Enter your promo code")
        app.back()
        app.opensAndBack("ProfilesActivity", "Основной")
        app.opensAndBack("AccountSettingsActivity", "user@example.com")
        app.opensAndBack("DevicesListActivity", "Телевизор в гостиной")
        JobSteps.keys(app, "DPAD_RIGHT")
        app.opensAndBack("LogoutConfirmationActivity", "Sign out of your account?")
        assertTrue(app.screen(), app.screen().contains("Sign out"))
    }
}

package com.tordaria.zabava.jobs

import com.tordaria.zabava.start.AppDriver
import com.tordaria.zabava.ui.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.rt.video.app.networkdata.data.mediaview.TargetLink
import ru.rt.video.app.networkdata.data.mediaview.TargetScreen
import ru.rt.video.app.networkdata.data.mediaview.TargetScreenName

/** Job 43: each card of My screen opens its screen, the sign-in first where the code asks for it. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MyScreenJobTest {

    private fun AppDriver.shows(activity: String, text: String) {
        idle(1500)
        val screen = screen()
        assertTrue(screen, screen.startsWith("== $activity") && screen.contains(text))
    }

    private fun AppDriver.openMyScreen() {
        JobSteps.open(this, MainActivity.createIntentForTarget(top(), TargetScreen(TargetLink.ScreenItem(TargetScreenName.MY))))
        JobSteps.keys(this, "DPAD_RIGHT")
        shows("MainActivity", "My collection")
    }

    @Test
    fun myScreenCardsOpenTheirScreensAfterSignIn() {
        val app = AppDriver.start()
        app.idle(3000)
        app.openMyScreen()
        JobSteps.keys(app, "DPAD_RIGHT", "ENTER")
        app.shows("ServiceListActivity", "Подписки")
        app.back()
        // Signed out, Reminders asks for the sign-in first; leaving it opens nothing.
        JobSteps.keys(app, "DPAD_DOWN", "ENTER")
        app.shows("AuthorizationActivity", "Sign in to open reminders")
        app.back()
        app.shows("MainActivity", "Parental control")
        JobSteps.keys(app, "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_RIGHT", "ENTER")
        app.shows("MainActivity", "App version")
        app.back()
        JobSteps.keys(app, "DPAD_RIGHT", "ENTER")
        app.shows("SettingsActivity", "Promo code")

        app.openMyScreen()
        JobSteps.keys(app, "ENTER")
        app.shows("AuthorizationActivity", "Sign in to open My collection")
        JobSteps.signIn(app)
        app.shows("MyCollectionActivity", "My collection")
        app.openMyScreen()
        JobSteps.keys(app, "DPAD_DOWN", "ENTER")
        app.shows("RemindersListActivity", "Reminders")
        app.back()
        JobSteps.keys(app, "DPAD_RIGHT", "ENTER")
        app.shows("ProfilesActivity", "Основной")
        app.back()
        JobSteps.keys(app, "DPAD_RIGHT", "ENTER")
        app.shows("PurchaseHistoryActivity", "Purchase history")
        app.back()
        JobSteps.keys(app, "DPAD_RIGHT", "ENTER")
        app.shows("MediaPositionListActivity", "Viewing history")
    }
}

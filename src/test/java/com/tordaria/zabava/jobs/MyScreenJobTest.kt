/*
 * Opens My screen through a MainActivity target intent and presses its cards in turn, checking
 * which activity the dump names on top. The first pass is signed out, so some cards lead to the
 * sign-in instead. The second pass signs in through My collection and repeats the cards that
 * needed it. openMyScreen() moves the focus one step right before its check, and every key path
 * after it counts from there.
 */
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

/** Each card of My screen opens its screen, the sign-in first where the code asks for it. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class MyScreenJobTest {

    private fun AppDriver.openMyScreen() {
        // Started from the top activity, as the Router does, with the MY screen as its target.
        JobSteps.open(this, MainActivity.createIntentForTarget(top(), TargetScreen(TargetLink.ScreenItem(TargetScreenName.MY))))
        JobSteps.keys(this, "DPAD_RIGHT")
        shows("My collection", activity = "MainActivity")
    }

    @Test
    fun myScreenCardsOpenTheirScreensAfterSignIn() {
        val app = AppDriver.start()
        app.idle(3000)
        app.openMyScreen()
        JobSteps.keys(app, "DPAD_RIGHT", "ENTER")
        app.shows("Подписки", activity = "ServiceListActivity")
        app.back()
        // Signed out, Reminders asks for the sign-in first; leaving it opens nothing.
        JobSteps.keys(app, "DPAD_DOWN", "ENTER")
        app.shows("Sign in to open reminders", activity = "AuthorizationActivity")
        app.back()
        // Back from the sign-in returns to My screen; the card opened nothing.
        app.shows("Parental control", activity = "MainActivity")
        // Four steps right reach the card that shows the app version, which stays inside
        // MainActivity.
        JobSteps.keys(app, "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_RIGHT", "ENTER")
        app.shows("App version", activity = "MainActivity")
        app.back()
        JobSteps.keys(app, "DPAD_RIGHT", "ENTER")
        app.shows("Promo code", activity = "SettingsActivity")

        app.openMyScreen()
        JobSteps.keys(app, "ENTER")
        app.shows("Sign in to open My collection", activity = "AuthorizationActivity")
        JobSteps.signIn(app)
        // After the sign-in the app goes on to My collection by itself.
        app.shows("My collection", activity = "MyCollectionActivity")
        app.openMyScreen()
        JobSteps.keys(app, "DPAD_DOWN", "ENTER")
        // Signed in, the same Reminders card now opens the list.
        app.shows("Reminders", activity = "RemindersListActivity")
        app.back()
        JobSteps.keys(app, "DPAD_RIGHT", "ENTER")
        app.shows("Основной", activity = "ProfilesActivity")
        app.back()
        JobSteps.keys(app, "DPAD_RIGHT", "ENTER")
        app.shows("Purchase history", activity = "PurchaseHistoryActivity")
        app.back()
        JobSteps.keys(app, "DPAD_RIGHT", "ENTER")
        app.shows("Viewing history", activity = "MediaPositionListActivity")
    }
}

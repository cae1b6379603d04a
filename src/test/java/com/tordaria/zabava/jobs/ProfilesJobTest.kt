package com.tordaria.zabava.jobs

import com.tordaria.zabava.start.AppDriver
import com.tordaria.zabava.ui.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.rt.video.app.networkdata.data.mediaview.TargetLink
import ru.rt.video.app.networkdata.data.mediaview.TargetScreen
import ru.rt.video.app.networkdata.data.mediaview.TargetScreenName
import ru.rt.video.app.stubserver.ApiServer

/**
 * Jobs 18-25: profiles and the PIN, from My screen's "Parental control" card. The server's profiles are
 * Основной (master, 18+), Дети (child, 6+) and Мама (16+); the account's PIN is 1111.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ProfilesJobTest {

    private fun AppDriver.shows(activity: String, text: String) {
        idle(1500)
        val screen = screen()
        assertTrue(screen, screen.startsWith("== $activity") && screen.contains(text))
    }

    private fun AppDriver.openProfiles() {
        JobSteps.open(this, MainActivity.createIntentForTarget(top(), TargetScreen(TargetLink.ScreenItem(TargetScreenName.MY))))
        JobSteps.keys(this, "DPAD_RIGHT", "DPAD_DOWN", "DPAD_RIGHT", "ENTER")
        idle(1500)
    }

    private fun signedInProfiles(): AppDriver {
        val app = AppDriver.start()
        app.idle(3000)
        app.openProfiles()
        app.shows("AuthorizationActivity", "Sign in to open profiles")
        JobSteps.signIn(app)
        app.shows("ProfilesActivity", "Мама")
        return app
    }

    /** Keys, then time for the screen they open to load. */
    private fun AppDriver.keys(vararg names: String) {
        JobSteps.keys(this, *names)
        idle(1500)
    }

    /** Types into the focused field and confirms: Enter leaves the field, the second presses the first action. */
    private fun AppDriver.pin(pin: String) {
        type(pin)
        keys("ENTER", "ENTER")
    }

    private fun AppDriver.clearField(length: Int) = JobSteps.keys(this, *Array(length) { "DEL" })

    @Test
    fun job18ProfilesListShowsEachProfileWithItsAgeLimit() {
        val app = signedInProfiles()
        listOf("Добавить", "> Основной", "Дети").forEach { assertTrue(app.screen(), app.screen().contains(it)) }
        app.keys("ENTER")
        app.shows("ProfilesActivity", "Age limit: 18+")
        app.back()
        app.keys("DPAD_RIGHT", "ENTER")
        app.shows("ProfilesActivity", "Age limit: 6+")
    }

    @Test
    fun job19SwitchProfileAsksThePinOnlyWhereTheTargetNeedsIt() {
        val app = signedInProfiles()
        // From the master profile to the child's: no PIN, the app restarts.
        app.keys("DPAD_RIGHT", "ENTER", "ENTER")
        app.idle(3000)
        app.shows("EpgActivity", "All channels")
        app.openProfiles()
        app.shows("ProfilesActivity", "> Дети")
        // From the child's profile to another: the PIN first.
        app.keys("DPAD_RIGHT", "ENTER", "ENTER")
        app.pin("0000")
        app.shows("ProfilesActivity", "Wrong PIN")
        app.clearField(4)
        app.pin("1111")
        app.idle(3000)
        app.openProfiles()
        app.shows("ProfilesActivity", "> Мама")
    }

    @Test
    fun job20CreateProfileThenEditIt() {
        val app = signedInProfiles()
        app.keys("DPAD_LEFT", "ENTER")
        app.shows("ProfilesActivity", "Enter a name for the profile")
        app.keys("ENTER", "ENTER")
        app.shows("ProfilesActivity", "  Enter a name\n")
        app.pin("Папа")
        app.shows("ProfilesActivity", "Profile Папа")
        app.back()
        app.keys("DPAD_RIGHT", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_RIGHT")
        app.shows("ProfilesActivity", "> Папа")
    }

    @Test
    fun job21EditProfileNameAndTheCurrentProfilesAgeLimitWhichRestarts() {
        val app = signedInProfiles()
        app.keys("DPAD_RIGHT", "DPAD_RIGHT", "ENTER", "DPAD_DOWN", "ENTER")
        app.pin("1111")
        app.shows("ProfilesActivity", "Profile Мама")
        app.keys("DPAD_DOWN", "DPAD_DOWN", "ENTER")
        app.keys("ENTER", "ENTER")
        app.shows("ProfilesActivity", "  Enter a name\n")
        app.pin("Мамочка")
        app.shows("ProfilesActivity", "Profile Мамочка")
        app.back()
        app.back()
        app.shows("ProfilesActivity", "Мамочка")
        // The current profile's age limit: leaving the edit screen restarts the app.
        app.keys("ENTER", "ENTER")
        app.pin("1111")
        app.keys("ENTER", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "ENTER")
        app.shows("ProfilesActivity", "> 16+")
        app.back()
        app.idle(3000)
        app.shows("EpgActivity", "All channels")
    }

    @Test
    fun job22DeleteProfileWithThePin() {
        val app = signedInProfiles()
        app.keys("DPAD_RIGHT", "DPAD_RIGHT", "ENTER", "DPAD_DOWN", "DPAD_DOWN", "ENTER")
        app.shows("ProfilesActivity", "Delete the profile Мама?")
        app.keys("ENTER")
        app.pin("0000")
        app.shows("ProfilesActivity", "Wrong PIN")
        app.clearField(4)
        app.pin("1111")
        app.shows("ProfilesActivity", "toast: Profile deleted")
        assertFalse(app.screen(), app.screen().contains("Мама"))
    }

    @Test
    fun job23AgeGateAsksThePinAndRemembersIt() {
        val app = signedInProfiles()
        // Мама asks for the PIN above her 16+, so 18+ films are listed for her; switching to her needs none.
        app.keys("DPAD_RIGHT", "DPAD_RIGHT", "ENTER", "DPAD_DOWN", "ENTER")
        app.pin("1111")
        app.keys("DPAD_DOWN", "ENTER")
        app.back()
        app.keys("DPAD_UP", "ENTER")
        app.idle(3000)
        app.back()
        app.keys("DPAD_DOWN", "DPAD_DOWN", "DPAD_RIGHT")
        app.idle(1500)
        app.keys("DPAD_RIGHT", "DPAD_RIGHT", "DPAD_RIGHT", "ENTER")
        app.shows("MainActivity", "Enter PIN")
        app.pin("0000")
        app.shows("MainActivity", "Wrong PIN")
        app.clearField(4)
        app.type("1111")
        app.keys("ENTER", "DPAD_DOWN", "ENTER", "DPAD_UP", "ENTER") // with "Remember the PIN"
        app.shows("MediaItemDetailsActivity", "Ночная смена")
        app.back()
        app.keys("ENTER")
        app.shows("MediaItemDetailsActivity", "Ночная смена")
    }

    @Test
    fun job24ChangePin() {
        val app = signedInProfiles()
        app.keys("ENTER", "ENTER")
        app.pin("1111")
        app.keys("DPAD_DOWN", "DPAD_DOWN", "ENTER")
        app.pin("1111")
        app.shows("ProfilesActivity", "Enter a new PIN")
        app.pin("12")
        app.shows("ProfilesActivity", "PIN должен состоять из 4 цифр")
        app.clearField(2)
        app.pin("3333")
        app.shows("ProfilesActivity", "toast: PIN changed")
        app.keys("ENTER")
        app.pin("1111")
        app.shows("ProfilesActivity", "Wrong PIN")
    }

    @Test
    fun job25ResetPinBySmsCodeOrPassword() {
        val app = signedInProfiles()
        app.keys("ENTER", "ENTER")
        app.keys("ENTER", "DPAD_DOWN", "DPAD_DOWN", "ENTER")
        app.shows("ResetPinCodeActivity", "Send SMS code")
        app.keys("DPAD_DOWN", "ENTER")
        app.pin("9999")
        app.shows("ResetPinCodeActivity", "Неверный код")
        app.clearField(4)
        app.pin(ApiServer.store!!.smsCodes.getValue("79001234567"))
        app.shows("ProfilesActivity", "toast: PIN reset")
        app.keys("ENTER")
        app.keys("ENTER", "DPAD_LEFT")
        app.pin("secret1")
        app.shows("ProfilesActivity", "toast: PIN reset")
        app.back()
        app.keys("ENTER")
        app.pin("0000")
        app.shows("ProfilesActivity", "Change PIN")
    }
}

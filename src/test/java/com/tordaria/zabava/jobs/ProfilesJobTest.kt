/*
 * Drives the profile and PIN screens reached from My screen, after signing in through the gate
 * that the profiles card raises. signedInProfiles() ends on the list with Основной focused, and
 * each test counts its key paths from there. The local keys() and pin() add load time after each
 * step. clearField() deletes typed characters so that a rejected entry can be retyped. The checks
 * read screen dumps, and the PIN reset also reads the stub server's SMS codes.
 */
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
 * Profiles and the PIN, from My screen's "Parental control" card. The server's profiles are
 * Основной (master, 18+), Дети (child, 6+) and Мама (16+); the account's PIN is 1111.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ProfilesJobTest {

    private fun AppDriver.openProfiles() {
        JobSteps.open(this, MainActivity.createIntentForTarget(top(), TargetScreen(TargetLink.ScreenItem(TargetScreenName.MY))))
        // Right, down, right from My screen's first card reach the Parental control card.
        JobSteps.keys(this, "DPAD_RIGHT", "DPAD_DOWN", "DPAD_RIGHT", "ENTER")
        idle(1500)
    }

    private fun signedInProfiles(): AppDriver {
        val app = AppDriver.start()
        app.idle(3000)
        app.openProfiles()
        // Signed out, the card leads to the sign-in first.
        app.shows("Sign in to open profiles", activity = "AuthorizationActivity")
        JobSteps.signIn(app)
        // After the sign-in the app goes on to the profiles list; Мама in the dump shows that it
        // loaded.
        app.shows("Мама", activity = "ProfilesActivity")
        return app
    }

    /** Keys, then time for the screen they open to load. */
    private fun AppDriver.keys(vararg names: String) {
        JobSteps.keys(this, *names)
        // One idle after the whole key sequence, not one after each key.
        idle(1500)
    }

    /** Types into the focused field and confirms: Enter leaves the field, the second presses the first action. */
    private fun AppDriver.pin(pin: String) {
        type(pin)
        // Calls this file's keys(), so the step also idles after confirming.
        keys("ENTER", "ENTER")
    }

    /**
     * One DEL per typed character; the field is empty only if length covers all of its text.
     */
    private fun AppDriver.clearField(length: Int) = JobSteps.keys(this, *Array(length) { "DEL" })

    @Test
    fun profilesListShowsEachProfileWithItsAgeLimit() {
        val app = signedInProfiles()
        // Checked as soon as the list is shown, with Основной focused.
        listOf("Добавить", "> Основной", "Дети").forEach { assertTrue(app.screen(), app.screen().contains(it)) }
        app.keys("ENTER")
        app.shows("Age limit: 18+", activity = "ProfilesActivity")
        app.back()
        // Right moves from Основной to Дети.
        app.keys("DPAD_RIGHT", "ENTER")
        app.shows("Age limit: 6+", activity = "ProfilesActivity")
    }

    @Test
    fun switchProfileAsksThePinOnlyWhereTheTargetNeedsIt() {
        val app = signedInProfiles()
        // From the master profile to the child's: no PIN, the app restarts.
        app.keys("DPAD_RIGHT", "ENTER", "ENTER")
        app.idle(3000)
        // The restart lands on the guide, as start-up does.
        app.shows("All channels", activity = "EpgActivity")
        app.openProfiles()
        app.shows("> Дети", activity = "ProfilesActivity")
        // From the child's profile to another: the PIN first.
        app.keys("DPAD_RIGHT", "ENTER", "ENTER")
        // Switching away from the child profile asks for the PIN. A wrong PIN keeps the field, and
        // its four digits are deleted before the right PIN.
        app.pin("0000")
        app.shows("Wrong PIN", activity = "ProfilesActivity")
        app.clearField(4)
        app.pin("1111")
        app.idle(3000)
        app.openProfiles()
        app.shows("> Мама", activity = "ProfilesActivity")
    }

    @Test
    fun createProfileThenEditIt() {
        val app = signedInProfiles()
        // Left from Основной is the Добавить card.
        app.keys("DPAD_LEFT", "ENTER")
        app.shows("Enter a name for the profile", activity = "ProfilesActivity")
        // Confirming without a name shows the empty-name error under the field.
        app.keys("ENTER", "ENTER")
        app.shows("  Enter a name\n", activity = "ProfilesActivity")
        app.pin("Папа")
        app.shows("Profile Папа", activity = "ProfilesActivity")
        app.back()
        // Four steps right from Основной reach the new profile in the row.
        app.keys("DPAD_RIGHT", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_RIGHT")
        app.shows("> Папа", activity = "ProfilesActivity")
    }

    @Test
    fun editProfileNameAndTheCurrentProfilesAgeLimitWhichRestarts() {
        val app = signedInProfiles()
        // On Мама's card, the second action opens the editing, which asks for the PIN.
        app.keys("DPAD_RIGHT", "DPAD_RIGHT", "ENTER", "DPAD_DOWN", "ENTER")
        app.pin("1111")
        app.shows("Profile Мама", activity = "ProfilesActivity")
        app.keys("DPAD_DOWN", "DPAD_DOWN", "ENTER")
        app.keys("ENTER", "ENTER")
        app.shows("  Enter a name\n", activity = "ProfilesActivity")
        app.pin("Мамочка")
        app.shows("Profile Мамочка", activity = "ProfilesActivity")
        app.back()
        app.back()
        app.shows("Мамочка", activity = "ProfilesActivity")
        // The current profile's age limit: leaving the edit screen restarts the app.
        app.keys("ENTER", "ENTER")
        app.pin("1111")
        app.keys("ENTER", "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "ENTER")
        app.shows("> 16+", activity = "ProfilesActivity")
        // Leaving the edit screen of the current profile restarts the app, which then lands on the
        // guide.
        app.back()
        app.idle(3000)
        app.shows("All channels", activity = "EpgActivity")
    }

    @Test
    fun deleteProfileWithThePin() {
        val app = signedInProfiles()
        // On Мама's card, two steps down reach the delete action.
        app.keys("DPAD_RIGHT", "DPAD_RIGHT", "ENTER", "DPAD_DOWN", "DPAD_DOWN", "ENTER")
        app.shows("Delete the profile Мама?", activity = "ProfilesActivity")
        app.keys("ENTER")
        app.pin("0000")
        app.shows("Wrong PIN", activity = "ProfilesActivity")
        app.clearField(4)
        app.pin("1111")
        app.shows("toast: Profile deleted", activity = "ProfilesActivity")
        assertFalse(app.screen(), app.screen().contains("Мама"))
    }

    @Test
    fun ageGateAsksThePinAndRemembersIt() {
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
        // Opening an 18+ film on Мама's profile asks for the PIN inside MainActivity.
        app.shows("Enter PIN", activity = "MainActivity")
        app.pin("0000")
        app.shows("Wrong PIN", activity = "MainActivity")
        app.clearField(4)
        app.type("1111")
        app.keys("ENTER", "DPAD_DOWN", "ENTER", "DPAD_UP", "ENTER") // with "Remember the PIN"
        app.shows("Ночная смена", activity = "MediaItemDetailsActivity")
        app.back()
        // Back and OK on the same film open it again without a PIN, as the remembered PIN allows.
        app.keys("ENTER")
        app.shows("Ночная смена", activity = "MediaItemDetailsActivity")
    }

    @Test
    fun changePin() {
        val app = signedInProfiles()
        // The card's first action asks for the PIN before it opens.
        app.keys("ENTER", "ENTER")
        app.pin("1111")
        app.keys("DPAD_DOWN", "DPAD_DOWN", "ENTER")
        // Change PIN asks for the current PIN before the new one.
        app.pin("1111")
        app.shows("Enter a new PIN", activity = "ProfilesActivity")
        // A two-digit PIN is refused with the four-digit rule, and clearField(2) then empties the
        // field.
        app.pin("12")
        app.shows("PIN должен состоять из 4 цифр", activity = "ProfilesActivity")
        app.clearField(2)
        app.pin("3333")
        app.shows("toast: PIN changed", activity = "ProfilesActivity")
        app.keys("ENTER")
        // After the change, the old PIN 1111 is refused.
        app.pin("1111")
        app.shows("Wrong PIN", activity = "ProfilesActivity")
    }

    @Test
    fun resetPinBySmsCodeOrPassword() {
        val app = signedInProfiles()
        app.keys("ENTER", "ENTER")
        // Two digits are typed but not confirmed; the reset action lies below the field.
        app.type("12")
        app.keys("ENTER", "DPAD_DOWN", "DPAD_DOWN", "ENTER")
        app.shows("Send SMS code", activity = "ResetPinCodeActivity")
        app.keys("DPAD_DOWN", "ENTER")
        app.pin("9999")
        app.shows("Неверный код", activity = "ResetPinCodeActivity")
        app.clearField(4)
        // The valid code is read from the server's SMS codes for the phone used at the sign-in.
        app.pin(ApiServer.store!!.smsCodes.getValue("79001234567"))
        // the reset's result came back to the PIN screen: its field is cleared and focused for the new PIN
        assertFalse(app.shows("toast: PIN reset", "> [null]", activity = "ProfilesActivity").contains("12\n"))
        app.keys("ENTER", "DPAD_DOWN", "DPAD_DOWN", "ENTER")
        // The second reset path takes the account password instead of an SMS code.
        app.keys("ENTER", "DPAD_LEFT")
        app.pin("secret1")
        app.shows("toast: PIN reset", activity = "ProfilesActivity")
        app.back()
        app.keys("ENTER")
        // After the password reset, 0000 opens the PIN-protected screen.
        app.pin("0000")
        app.shows("Change PIN", activity = "ProfilesActivity")
    }
}

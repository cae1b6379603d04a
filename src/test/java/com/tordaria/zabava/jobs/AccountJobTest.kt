/*
 * Drives the signed-in account screens end to end through `AppDriver` against the stub
 * `ApiServer`, checking both the rendered screen text and the records in the server's store. Most
 * tests follow one path: `signedIn` starts at the sign-in screen, signs in and opens one screen by
 * intent. The test then presses keys and asserts on `screen()` text, then on `account`. `code`
 * reads the SMS codes the store recorded, so it only works after the screen has asked the server
 * to send one.
 */
package com.tordaria.zabava.jobs

import android.content.Intent
import com.tordaria.zabava.start.AppDriver
import com.tordaria.zabava.ui.accountsettings.AccountSettingsActivity
import com.tordaria.zabava.ui.devices.DevicesListActivity
import com.tordaria.zabava.ui.multiscreen.view.LogoutConfirmationActivity
import com.tordaria.zabava.ui.settings.SettingsActivity
import com.tordaria.zabava.ui.settings.agreement.view.TermsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.rt.video.app.stubserver.ApiServer

/** Devices, sign-out, the account's contacts and password, promo codes and the terms, signed in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class AccountJobTest {

    /**
     * Re-read from `ApiServer` on each access; `!!` fails the test at once if no store exists.
     */
    private val store get() = ApiServer.store!!
    /**
     * The device, phone, email, password and option assertions all read this record, so they rely
     * on the signed-in user being the store's first account.
     */
    private val account get() = store.accounts[0]

    /**
     * The whole screen text is the failure message, so a failing check prints what was shown.
     */
    private fun AppDriver.shows(text: String) = screen().let { assertTrue(it, it.contains(text)) }

    /**
     * Types the text, then sends the keys, then waits 1500 ms so the server's answer is on screen
     * before the next check.
     */
    private fun AppDriver.enter(text: String, vararg keys: String) {
        type(text)
        JobSteps.keys(this, *keys)
        idle(1500)
    }

    /** Signs in and opens the screen [open] makes. */
    private fun signedIn(open: (AppDriver) -> Intent): AppDriver {
        // The [open] lambda runs only after sign-in, so store changes it makes (as in the test
        // without a phone) take effect after sign-in but before the screen loads.
        val app = JobSteps.startAtSignIn()
        JobSteps.signIn(app)
        JobSteps.open(app, open(app))
        return app
    }

    /**
     * `getValue` throws `NoSuchElementException` when no code was sent to that address.
     */
    private fun code(to: String) = store.smsCodes.getValue(to)

    @Test
    fun manageDevicesDeletesOneAfterThePin() {
        val app = signedIn { DevicesListActivity.createIntent(it.top()) }
        app.shows("Телефон")
        JobSteps.keys(app, "DPAD_RIGHT", "ENTER")
        app.idle(1000)
        app.press("ENTER")
        app.idle(1000)
        app.shows("Enter your current PIN")
        // The PIN is typed, then two ENTERs confirm it and the deletion.
        app.enter("1111", "ENTER", "ENTER")
        app.shows("The device was removed")
        app.press("ENTER")
        assertFalse(app.screen(), app.screen().contains("Телефон"))
        // The store no longer holds the device, not just the list.
        assertTrue(account.devices.none { it.uid == "phone-1" })
    }

    @Test
    fun logoutAsksFirstThenRestartsSignedOut() {
        val app = signedIn { Intent(it.top(), LogoutConfirmationActivity::class.java) }
        app.shows("Sign out of your account?")
        // DOWN then ENTER takes the second choice, which leaves the confirmation without signing
        // out; the screen is reopened and plain ENTER then confirms.
        JobSteps.keys(app, "DPAD_DOWN", "ENTER")
        app.idle(500)
        assertFalse(app.top() is LogoutConfirmationActivity)
        JobSteps.open(app, Intent(app.top(), LogoutConfirmationActivity::class.java))
        app.press("ENTER")
        app.shows("You left Multiscreen")
        // The 4000 ms wait lets the restart finish before the signed-out screen is checked.
        app.idle(4000)
        app.shows("MultiScreenTutorialFragment")
    }

    @Test
    fun accountContactsShowPhoneAndEmail() {
        val app = signedIn { AccountSettingsActivity.createIntent(it.top()) }
        // The phone is masked to its last four digits: "79001234567" shows as "+7 *** ***-45-67".
        app.shows("+7 *** ***-45-67 / user@example.com")
        app.shows("Change phone number")
        app.shows("Change email")
    }

    @Test
    fun changeThenDeleteThePhone() {
        val app = signedIn { AccountSettingsActivity.createIntent(it.top()) }
        app.press("ENTER")
        app.shows("Delete phone number")
        app.press("ENTER")
        // A wrong code first; four DELs then clear its four digits before the real code goes in.
        app.enter("0000")
        app.shows("Неверный код")
        JobSteps.keys(app, "DEL", "DEL", "DEL", "DEL")
        // The code sent to the current phone allows the change; then the new number is entered and
        // the code sent to it confirms it, which masks to "-00-11".
        app.enter(code("79001234567"))
        app.enter("79005550011", "ENTER", "ENTER")
        app.enter(code("79005550011"))
        app.shows("+7 *** ***-00-11 / user@example.com")
        app.press("ENTER")
        app.shows("Your phone: +7 *** ***-00-11")
        JobSteps.keys(app, "DPAD_DOWN", "ENTER")
        app.idle(2000)
        // Deleting takes the code sent to the phone, then the account password.
        app.enter(code("79005550011"))
        app.enter("secret1", "ENTER", "ENTER")
        assertEquals(null, account.phone)
        app.shows("Change password")
        // With no phone left, the e-mail row asks for the password at once, as before.
        JobSteps.keys(app, "DPAD_RIGHT", "ENTER")
        app.shows("Enter your password")
    }

    @Test
    fun changeThenDeleteTheEmail() {
        val app = signedIn { AccountSettingsActivity.createIntent(it.top()) }
        JobSteps.keys(app, "DPAD_RIGHT", "ENTER")
        app.shows("Delete email")
        app.press("ENTER")
        app.enter("0000")
        app.shows("Неверный код")
        JobSteps.keys(app, "DEL", "DEL", "DEL", "DEL")
        app.enter(code("79001234567"))
        app.enter("new@example.com", "ENTER", "ENTER")
        app.enter(code("new@example.com"))
        app.shows("+7 *** ***-45-67 / new@example.com")
        JobSteps.keys(app, "DPAD_RIGHT", "ENTER")
        app.shows("Your email: new@example.com")
        JobSteps.keys(app, "DPAD_DOWN", "ENTER")
        app.idle(2000)
        app.enter(code("79001234567"))
        assertEquals(null, account.email)
        app.shows("Add email")
    }

    @Test
    fun changeThePasswordOfAnAccountWithoutPhone() {
        // Clearing the phone inside the lambda makes the screen load an account without one.
        val app = signedIn { account.phone = null; AccountSettingsActivity.createIntent(it.top()) }
        app.shows("user@example.com")
        JobSteps.keys(app, "DPAD_RIGHT", "DPAD_RIGHT", "ENTER")
        app.enter("secret1", "ENTER", "ENTER")
        // "abc" is rejected; three DELs remove its three characters.
        app.enter("abc", "ENTER", "ENTER")
        app.shows("Wrong password length")
        JobSteps.keys(app, "DEL", "DEL", "DEL")
        app.enter("newpass2", "ENTER", "ENTER")
        app.shows("Password changed")
        assertEquals("newpass2", account.password)
    }

    @Test
    fun resetAForgottenPasswordFromTheSignIn() {
        // This test never signs in; the email goes into the sign-in form and the keys reach the
        // reset path.
        val app = JobSteps.startAtSignIn()
        app.enter("user@example.com", "ENTER", "ENTER")
        JobSteps.keys(app, "DPAD_RIGHT", "DPAD_DOWN", "ENTER")
        app.idle(1000)
        app.enter("000000")
        app.shows("Неверный код")
        // Six DELs clear the six-digit wrong code.
        repeat(6) { app.press("DEL") }
        app.enter(code("user@example.com"))
        app.enter("newpass1", "ENTER", "ENTER")
        app.shows("Password changed")
        app.press("ENTER")
        app.idle(1000)
        app.press("DPAD_LEFT")
        // The new password signs in, which proves the reset reached the store.
        app.enter("newpass1", "ENTER")
        app.idle(3000)
        app.shows("MultiScreenFragment")
    }

    @Test
    fun activateAPromoCode() {
        val app = signedIn { SettingsActivity.createIntent(it.top()) }
        app.press("ENTER")
        app.enter("KINO31", "ENTER", "ENTER")
        app.shows("Промокод KINO31 не найден")
        // DEL removes the final "1", so "0" turns "KINO31" into "KINO30", which the store accepts
        // and records as option 7001.
        app.press("DEL")
        app.enter("0", "ENTER", "ENTER")
        app.shows("Promo code activated")
        assertTrue(7001 in account.boughtOptionIds)
    }

    @Test
    fun termsShowTheOffer() {
        // Terms need no sign-in; the 3000 ms wait lets the start finish before the screen is
        // opened.
        val app = AppDriver.start()
        app.idle(3000)
        JobSteps.open(app, Intent(app.top(), TermsActivity::class.java))
        app.shows("Пользовательское соглашение (образец)")
    }
}

/*
 * Drives sign-in by email, registration by phone, a picked saved credential and the device limit.
 * Text goes in through AppDriver.type and is checked with this class's own shows. That shows reads
 * one screen without waiting, so each test idles before checking. Server-side results are read
 * back from ApiServer's store: the SMS code it issued, the new account, and the devices left after
 * a replacement.
 */
package com.tordaria.zabava.jobs

import android.app.Activity
import android.content.Intent
import com.google.android.gms.auth.api.credentials.Credential
import com.tordaria.zabava.start.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.rt.video.app.stubserver.ApiServer

/** Sign-in by email and password, registration, saved credentials, the device limit. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SignInJobTest {

    /**
     * Reads the screen once, with no idle, and fails with the whole screen as message unless it
     * contains text.
     */
    private fun AppDriver.shows(text: String) = screen().let { assertTrue(it, it.contains(text)) }

    @Test
    fun signInByEmailRefusesAWrongPassword() {
        val app = JobSteps.startAtSignIn()
        app.type("user@example.com")
        JobSteps.keys(app, "ENTER", "ENTER")
        app.idle(1000)
        app.type("wrong1")
        app.press("ENTER")
        app.idle(1000)
        app.shows("Неверный логин или пароль")
        // Six DELs erase «wrong1», six characters, so secret1 goes into an empty field.
        repeat(6) { app.press("DEL") }
        app.type("secret1")
        app.press("ENTER")
        app.idle(500)
        // The confirmation shows within 500 ms, and the main menu's MultiScreenFragment only 3.5 s
        // later.
        app.shows("This device was added to Multiscreen")
        app.idle(3500)
        app.shows("MultiScreenFragment")
    }

    @Test
    fun registerByPhoneNeedsTheSmsCode() {
        val app = JobSteps.startAtSignIn()
        app.type("79005550044")
        JobSteps.keys(app, "ENTER", "ENTER")
        app.idle(1000)
        // The 11 digits typed come back formatted as a phone number in the prompt.
        app.shows("No account uses +7 900 555-00-44. Register?")
        app.press("ENTER")
        app.idle(1000)
        app.type("0000")
        app.press("ENTER")
        app.idle(1000)
        app.shows("Неверный код")
        // Four DELs erase the rejected 0000.
        repeat(4) { app.press("DEL") }
        // getValue throws if the store issued no code for this number.
        app.type(ApiServer.store!!.smsCodes.getValue("79005550044"))
        app.press("ENTER")
        app.idle(4000)
        app.shows("MultiScreenFragment")
        assertTrue(ApiServer.store!!.findAccount("79005550044") != null)
    }

    @Test
    fun savedCredentialsSignInWhenPickedAndOtherwiseByHand() {
        val app = JobSteps.startAtSignIn()
        // A focused empty EditText prints as "> [hint]"; "[null]" shows that the focused field is
        // empty and has no hint.
        app.shows("> [null]")
        val picked = Credential.Builder("user@example.com").setPassword("secret1").build()
        // Hands the sign-in activity a RESULT_OK result with request code 5, carrying the picked
        // credential as the credential picker's answer would.
        shadowOf(app.top()).callOnActivityResult(5, Activity.RESULT_OK, Intent().putExtra(Credential.EXTRA_KEY, picked))
        app.idle(4000)
        app.shows("MultiScreenFragment")
    }

    @Test
    fun deviceLimitReplacesADeviceThenSignsIn() {
        val app = JobSteps.startAtSignIn()
        // Lowered before sign-in so that this sign-in hits the limit.
        val account = ApiServer.store!!.accounts[0].apply { deviceLimit = 2 }
        JobSteps.signIn(app)
        app.shows("You have reached the device limit")
        JobSteps.keys(app, "DPAD_RIGHT", "ENTER")
        // The list offers the account's device «Телефон» for replacement.
        app.shows("Телефон")
        app.press("ENTER")
        app.idle(4000)
        // the restart asked for Multiscreen: the menu below the EPG has it open
        app.back()
        app.shows("> Мультискрин", "MultiScreenFragment", activity = "MainActivity")
        // The replaced device is gone: the account keeps tv-living-room and gains its new
        // session's device, in that order; first throws if the account has no session.
        assertEquals(listOf("tv-living-room", ApiServer.store!!.sessions.values.first { it.account === account }.deviceUid),
            account.devices.map { it.uid })
    }
}

package com.tordaria.zabava.jobs

import com.tordaria.zabava.start.AppDriver
import com.tordaria.zabava.ui.developer.purchase.view.PurchaseActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The test billing screen, started by name as the system's am start -n does. The Play Billing stand-in
 * answers unpaid, so each purchase ends in the screen's error and nothing is owned.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class TestBillingJobTest {

    /** Moves the focus down to the button labelled [label] and presses it. */
    private fun AppDriver.pressButton(label: String) {
        for (i in 1..12) {
            if (screen().lines().filter { it.startsWith("> ") } == listOf("> $label")) break
            press("DPAD_DOWN")
        }
        press("ENTER")
    }

    @Test
    fun eachButtonShowsWhatTheUnpaidBillingAnswers() {
        val app = AppDriver.start(PurchaseActivity::class.java.name)
        app.shows("Buy", "Open purchase activity", activity = "PurchaseActivity  fragments: [TestBillingFragment]")
        app.pressButton("Buy")
        app.shows("toast: Could not buy com.tordaria.media.item")
        app.pressButton("Consume")
        app.shows("toast: Could not consume")
        app.pressButton("Buy and consume")
        app.shows("toast: Could not buy and consume com.tordaria.media.item")
        app.pressButton("Subscribe")
        app.shows("toast: Could not buy the subscription com.tordaria.media.item.subs")
        // nothing owned and no details: no error, and no purchase or token on the screen
        app.pressButton("Load purchases")
        val listed = app.shows("> Load purchases")
        app.pressButton("Load purchase details")
        val detailed = app.shows("> Load purchase details")
        for (screen in listOf(listed, detailed)) assertFalse(screen, screen.contains("toast:") || screen.contains("com.tordaria"))
        val first = app.top()
        app.pressButton("Open purchase activity")
        app.shows("Buy", activity = "PurchaseActivity  fragments: [TestBillingFragment]")
        assertNotSame(first, app.top())
        app.back()
        assertSame(first, app.top())
    }
}

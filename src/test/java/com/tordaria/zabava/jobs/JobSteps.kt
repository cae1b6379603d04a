package com.tordaria.zabava.jobs

import android.content.Intent
import com.tordaria.zabava.start.AppDriver
import com.tordaria.zabava.ui.authorization.view.AuthorizationActivity
import org.junit.Assert.assertTrue

/** Steps the job tests share: several keys, a screen started as the app's Router starts it, the sign-in. */
internal object JobSteps {

    fun keys(app: AppDriver, vararg names: String) {
        for (name in names) app.press(name)
    }

    /** Starts an activity from the top one, as the app's Router does, and lets it load. */
    fun open(app: AppDriver, intent: Intent) {
        app.top().startActivity(intent)
        app.idle(2000)
    }

    /** Starts the app and opens the sign-in screen, as a sign-in gate does. */
    fun startAtSignIn(): AppDriver {
        val app = AppDriver.start()
        app.idle(3000)
        open(app, Intent(app.top(), AuthorizationActivity::class.java))
        return app
    }

    /** Signs in on the open sign-in screen with the server's phone and SMS code. */
    fun signIn(app: AppDriver) {
        app.type("79001234567")
        keys(app, "ENTER", "ENTER")
        app.idle(1000)
        app.type("1234")
        keys(app, "ENTER", "ENTER")
        app.idle(4000)
    }
}

/**
 * Asserts that the top screen is [activity]'s (any if empty) and shows each text, giving a loading screen up to
 * ten seconds more on a slow machine; returns what it shows.
 */
internal fun AppDriver.shows(vararg texts: String, activity: String = ""): String {
    idle(1500)
    var screen = screen()
    val shown = { screen.startsWith("== $activity") && texts.all { screen.contains(it) } }
    for (i in 1..20) {
        if (shown()) break
        idle(500)
        screen = screen()
    }
    assertTrue(screen, shown())
    return screen
}

/*
 * Walks the catalogue with D-pad keys from the app's start screen and asserts on the text that
 * `AppDriver.screen()` renders. That text starts with "== " and the activity name; the focused
 * item carries a "> " mark. `menu` reaches a menu row and its shelf, and `details` opens the
 * focused card and waits for the focus to land on an action. `choose` opens a picker and picks an
 * entry, and `shows` checks the activity and its texts together. Tests that need server changes,
 * like the player error test, edit `ApiServer.store` before the app starts, so every later request
 * sees the edited data.
 */
package com.tordaria.zabava.jobs

import androidx.fragment.app.FragmentActivity
import com.google.android.exoplayer2.ExoPlaybackException
import com.tordaria.zabava.start.AppDriver
import com.tordaria.zabava.ui.playback.view.VodPlayerFragment
import com.tordaria.zabava.utils.CorePreferences
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.rt.video.app.stubserver.ApiServer
import ru.rt.video.vmxclient.viewrightwebclient.exception.ViewRightWebClientException

/**
 * The catalogue and its filters, an item's details, the seasons, watching a film or an episode, the sale
 * screen, the player's error screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CatalogueJobTest {

    /** From the start: the menu's row [row] (2 Фильмы, 3 Сериалы), the focus on its shelf, then [keys]. */
    private fun menu(row: Int, vararg keys: String): AppDriver {
        // Starts a fresh app for each call, so tests don't share screens.
        val app = AppDriver.start()
        app.idle(3000)
        app.back()
        // [row] counts DOWN presses from the first row: 0 stays on it, 2 gives two presses.
        repeat(row) { app.press("DPAD_DOWN") }
        JobSteps.keys(app, "DPAD_RIGHT", *keys)
        app.idle(1000)
        return app
    }

    /** Presses [key] until [text] is shown, three times at most. */
    private fun AppDriver.until(key: String, text: String) {
        // Checks before every press, so it presses zero to three times and stops once the text
        // shows. It asserts nothing; callers check afterwards.
        repeat(3) { if (!screen().contains(text)) press(key) }
    }

    /** Opens the focused card; the focus goes down to [action] when the trailer's controls took it. */
    private fun AppDriver.details(action: String) {
        press("ENTER")
        idle(3000)
        // The 3000 ms wait lets the trailer start; if its controls hold the focus, up to three
        // DOWNs bring it to the action.
        until("DPAD_DOWN", "> $action")
        shows("MediaItemDetailsActivity", "> $action")
    }

    private fun AppDriver.shows(activity: String, vararg texts: String) {
        val screen = screen()
        // Requires both the activity header and every text, and prints the whole screen on
        // failure.
        assertTrue(screen, screen.startsWith("== $activity") && texts.all { screen.contains(it) })
    }

    private fun AppDriver.choose(vararg keys: String) {
        // ENTER opens the picker, the keys move within it, the final ENTER picks. The 2000 ms wait
        // lets the list reload with the new filter.
        press("ENTER")
        idle(500)
        JobSteps.keys(this, *keys, "ENTER")
        idle(2000)
    }

    @Test
    fun catalogueFiltersByGenreAndYear() {
        // Four RIGHTs along the films shelf reach the entry that opens the full list.
        val app = menu(2, "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_RIGHT", "ENTER")
        app.idle(1000)
        app.shows("MediaItemListActivity", "> All genres", "All years", "Все фильмы")
        // One DOWN from "All genres" picks the next genre, which is "Комедия".
        app.choose("DPAD_DOWN")
        app.shows("MediaItemListActivity", "> Комедия", "Весёлые каникулы", "Городские истории")
        assertFalse(app.screen().contains("Северный ветер"))
        JobSteps.keys(app, "DPAD_RIGHT", "DPAD_RIGHT")
        // Two RIGHTs move to the year filter; two DOWNs pick "2010 - 2019", and one UP from there
        // then picks "2020 - 2026".
        app.choose("DPAD_DOWN", "DPAD_DOWN")
        app.shows("MediaItemListActivity", "> 2010 - 2019", "Весёлые каникулы", "Городские истории")
        // no comedy of the 2020s: the list says so
        app.choose("DPAD_UP")
        app.shows("MediaItemListActivity", "> 2020 - 2026", "Nothing matches these filters")
    }

    @Test
    fun detailsShowTheFilmAndOpenSignInGenreListAndPersonSearch() {
        val app = menu(2)
        app.details("Watch")
        app.shows("MediaItemDetailsActivity", "Весёлые каникулы", "Россия   2018", "Add to favourites")
        // The favourites button while signed out leads to sign-in.
        JobSteps.keys(app, "DPAD_RIGHT", "ENTER")
        app.idle(1000)
        app.shows("AuthorizationActivity", "Sign in to add to My collection")
        app.back()
        JobSteps.keys(app, "DPAD_DOWN", "DPAD_DOWN", "ENTER")
        app.idle(2000)
        app.shows("MediaItemListActivity", "> Комедия", "Городские истории")
        app.back()
        JobSteps.keys(app, "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_RIGHT", "ENTER")
        app.idle(2000)
        app.shows("SearchActivity", "Иван Петров", "Search results", "Весёлые каникулы")
    }

    @Test
    fun seasonsOfferTheUnboughtSeasonAndReturnTheChosenOne() {
        val app = menu(3)
        app.details("Watch")
        // Moves from Watch to the seasons entry.
        JobSteps.keys(app, "DPAD_DOWN", "DPAD_DOWN", "DPAD_RIGHT", "ENTER")
        app.idle(1000)
        app.shows("SeasonsActivity", "Season 1: Долгая дорога", "> Купить «Долгая дорога. Сезон 1» for 149₽", "2 episodes")
        JobSteps.keys(app, "ENTER")
        app.idle(1000)
        app.shows("AuthorizationActivity", "Sign in to buy seasons")
        app.back()
        app.idle(1000)
        app.until("DPAD_DOWN", "> Season 1")
        // Moves to the first season card, then to the second; the details must show that card as
        // selected.
        app.until("DPAD_RIGHT", "> Season 2")
        JobSteps.keys(app, "ENTER")
        app.idle(1000)
        // the chosen season came back to the details: its card is selected
        app.shows("MediaItemDetailsActivity", "Choose a season", "> Season 2")
    }

    @Test
    fun filmPlaysResumesWhereItWasPausedAndChangesQuality() {
        val app = menu(2)
        app.details("Watch")
        JobSteps.keys(app, "ENTER")
        app.idle(6000)
        app.shows("VodPlayerActivity", "Весёлые каникулы", "01:35:00", "Похожие", "Северный ветер")
        // Two centre presses on the player, then two backs leave the player and the details before
        // the film is opened again.
        JobSteps.keys(app, "DPAD_CENTER", "DPAD_CENTER")
        app.back()
        app.back()
        app.details("Watch")
        JobSteps.keys(app, "ENTER")
        app.idle(1000)
        // The position shown must be at least 5 s, so playback did not start again from zero.
        val seconds = Regex("00:00:(\\d\\d)").find(app.screen())!!.groupValues[1].toInt()
        assertTrue(app.screen(), seconds >= 5)
        JobSteps.keys(app, "DPAD_DOWN")
        app.choose("DPAD_DOWN")
        // Picking a quality must make the app fetch the SD playlist from the server.
        assertTrue(ApiServer.served.contains("GET /vod/101_sd.m3u8"))
    }

    @Test
    fun episodeOfAnUnboughtSeasonEndsInThePurchaseErrorAndEpisodesSkipWithinBoughtOnes() {
        val app = menu(3)
        app.details("Watch")
        JobSteps.keys(app, "ENTER")
        app.idle(3000)
        // Season 1 is not bought, so its first episode ends in the purchase error.
        app.shows("VodPlayerActivity", "Серия 1", "Purchase error", "The purchase did not go through")
        JobSteps.keys(app, "ENTER")
        app.idle(1000)
        app.back()
        // season 2 is free: its first episode has no previous one (season 1 is not bought) and a next one
        app.details("Watch")
        // Moves to season 2's first episode card.
        JobSteps.keys(app, "DPAD_DOWN", "DPAD_DOWN", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_DOWN")
        app.details("Watch")
        app.shows("MediaItemDetailsActivity", "season 2, episode 1")
        JobSteps.keys(app, "ENTER")
        app.idle(2000)
        JobSteps.keys(app, "DPAD_CENTER", "DPAD_LEFT", "DPAD_LEFT", "DPAD_LEFT", "DPAD_LEFT", "ENTER")
        app.idle(1000)
        // The second screen line holds the episode title. Stepping left stays on "Серия 1" and
        // stepping right reaches "Серия 2".
        assertEquals(app.screen(), "  Серия 1", app.screen().lines()[1])
        JobSteps.keys(app, "DPAD_CENTER", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_RIGHT", "ENTER")
        app.idle(1000)
        assertEquals(app.screen(), "  Серия 2", app.screen().lines()[1])
    }

    @Test
    fun trailerEndOfAnUnboughtFilmOpensTheSaleScreen() {
        val app = menu(2, "DPAD_RIGHT")
        app.press("ENTER")
        app.idle(2000)
        app.press("DPAD_UP")
        // The 11000 ms wait lets the trailer play to its end, which opens the sale screen.
        app.idle(11000)
        app.shows("SaleScreenActivity", "Северный ветер", "> Buy for 199₽", "Похожие", "Весёлые каникулы")
        JobSteps.keys(app, "ENTER")
        app.idle(1000)
        app.shows("AuthorizationActivity", "Sign in to buy")
    }

    /**
     * A DRM fault, as the player reports it, offers a report, which goes to the support server and closes the
     * player; a film whose playlist the server lacks ends in the error screen without it, whose Cancel closes the player.
     */
    @Test
    fun playerErrorSendsAReportOrClosesThePlayer() {
        val store = ApiServer.store!!
        val i = store.mediaItems.indexOfFirst { it.id == 103 }
        val film = store.mediaItems[i]
        // Film 103's asset URLs are rewritten so the server lacks their playlist; `copy` keeps
        // every other field, and the item is written back into the store list.
        store.mediaItems[i] = film.copy(assets = film.assets.copy(contentAssets = film.assets.contentAssets!!.mapTo(ArrayList()) {
            it.copy(url = it.url.replace("103", "999"))
        }))
        val app = menu(2)
        app.details("Watch")
        JobSteps.keys(app, "ENTER")
        app.idle(3000)
        // `single()` fails the test unless the player activity holds exactly one
        // `VodPlayerFragment`.
        val player = (app.top() as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<VodPlayerFragment>().single()
        // Calls the fragment's error handler directly with a source exception that wraps the DRM
        // client's error.
        player.onPlaybackError(ExoPlaybackException.createForSource(IOException(ViewRightWebClientException(15, "not provisioned"))))
        app.idle(1000)
        app.shows("VodPlayerActivity", "This device is not supported", "> Send report", "Cancel")
        JobSteps.keys(app, "ENTER")
        app.idle(2000)
        app.shows("MediaItemDetailsActivity", "toast: Data sent")
        // Exactly one diagnostic reached the support server, carrying this device's uid.
        assertEquals(CorePreferences.getCorePreferences().deviceUid.value, store.diagnostics.single()["device_uid"])

        app.back()
        // Moves to the film whose playlist was removed above.
        app.until("DPAD_RIGHT", "> Городские истории")
        app.details("Watch")
        JobSteps.keys(app, "ENTER")
        app.idle(3000)
        app.shows("VodPlayerActivity", "PlayerErrorFragment", "Playback error", "> Cancel")
        assertFalse(app.screen(), app.screen().contains("Send report"))
        JobSteps.keys(app, "ENTER")
        app.idle(1000)
        app.shows("MediaItemDetailsActivity", "Городские истории", "> Watch")
    }
}

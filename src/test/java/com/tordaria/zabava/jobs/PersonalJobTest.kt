/*
 * Checks the signed-in personal screens against data the test first writes into the stub server's
 * first account: favourites, viewing positions and EPG reminders. signedIn() seeds the store and
 * only then starts the app and signs in. The reminder names it records are kept in reminded for
 * the reminders test. Screens are opened directly by intent from the top activity, driven by D-pad
 * keys and checked in the screen dump. Some tests also add media items or channels to the store to
 * make lists page.
 */
package com.tordaria.zabava.jobs

import android.Manifest
import android.content.Intent
import com.tordaria.zabava.start.AppDriver
import com.tordaria.zabava.ui.MainActivity
import com.tordaria.zabava.ui.mediapositions.MediaPositionListActivity
import com.tordaria.zabava.ui.mycollection.MyCollectionActivity
import com.tordaria.zabava.ui.reminders.RemindersListActivity
import com.tordaria.zabava.ui.search.SearchActivity
import com.tordaria.zabava.utils.CorePreferences
import java.util.Date
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.rt.video.app.networkdata.data.ContentType
import ru.rt.video.app.networkdata.data.MediaPositionData
import ru.rt.video.app.networkdata.data.mediaview.TargetLink
import ru.rt.video.app.networkdata.data.mediaview.TargetScreen
import ru.rt.video.app.networkdata.data.mediaview.TargetScreenName
import ru.rt.video.app.stubserver.ApiServer

/** The personal screens (collection, history, reminders, multiscreen), search and help, signed in. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PersonalJobTest {

    /** The names of the two coming programmes that [signedIn] puts in the reminders (they depend on the time of day). */
    private var reminded = listOf<String>()

    /** Signed in, with two films in the favourites, the history and the reminders (the server's account). */
    private fun signedIn(): AppDriver {
        // The account is seeded before the app starts, so the first fetch after the sign-in
        // already sees the data.
        val acc = ApiServer.store!!.accounts.first()
        acc.favorites += listOf(ContentType.MEDIA_ITEM to 101, ContentType.MEDIA_ITEM to 102)
        acc.positions[ContentType.MEDIA_ITEM to 101] = MediaPositionData(600, Date(), false, 0)
        acc.positions[ContentType.MEDIA_ITEM to 103] = MediaPositionData(1200, Date(), false, 0)
        // The first two future programmes in the store's order. They depend on the clock, so their
        // names are recorded rather than fixed.
        val coming = ApiServer.store!!.epg.filter { it.startTime.time > System.currentTimeMillis() }.take(2)
        coming.forEach { acc.reminders += ContentType.EPG to it.id }
        reminded = coming.map { it.name }
        // Starts on the sign-in screen directly, without going through a gate.
        val app = JobSteps.startAtSignIn()
        JobSteps.signIn(app)
        return app
    }

    @Test
    fun myCollectionFilterShowsTheFavourites() {
        val app = signedIn()
        JobSteps.open(app, MyCollectionActivity.createIntent(app.top()))
        app.shows("Весёлые каникулы", "Северный ветер")
        JobSteps.keys(app, "ENTER")
        // OK on the first focus opens the filter panel.
        app.shows("MediaFiltersFragment", "Избранное", "Покупки")
        // Two steps down pick Избранное, and choosing it closes the panel.
        JobSteps.keys(app, "DPAD_DOWN", "DPAD_DOWN", "ENTER")
        var screen = app.shows("> Избранное", "Весёлые каникулы", "Северный ветер")
        assertTrue(screen, !screen.contains("MediaFiltersFragment"))
        // A filter with nothing in it leaves the grid empty.
        JobSteps.keys(app, "ENTER", "DPAD_DOWN", "ENTER")
        screen = app.shows("> Покупки", "My collection is empty")
        assertTrue(screen, !screen.contains("Весёлые каникулы"))
    }

    @Test
    fun historyDeletesOneThenClearsAll() {
        val app = signedIn()
        JobSteps.open(app, Intent(app.top(), MediaPositionListActivity::class.java))
        app.shows("Весёлые каникулы", "Городские истории")
        JobSteps.keys(app, "DPAD_DOWN", "ENTER")
        app.shows("MediaPositionActionsFragment", "Delete")
        JobSteps.keys(app, "ENTER")
        // Delete removes the focused entry, so only the other seeded film stays listed.
        var screen = app.shows("Deleted from history", "Весёлые каникулы")
        assertTrue(screen, !screen.contains("Городские истории"))
        // Up and right reach the clear-all control. Confirming it must also empty the account's
        // positions on the server.
        JobSteps.keys(app, "DPAD_UP", "DPAD_RIGHT", "ENTER")
        app.shows("ClearHistoryFragment")
        JobSteps.keys(app, "ENTER")
        screen = app.shows("Viewing history")
        assertTrue(screen, !screen.contains("Весёлые каникулы") && ApiServer.store!!.accounts.first().positions.isEmpty())
    }

    @Test
    fun historyTypeFilterShowsTheEntriesOfItsType() {
        val app = signedIn()
        // Written after the sign-in but before the history opens, so the list fetch still includes
        // the channel.
        ApiServer.store!!.accounts.first().positions[ContentType.CHANNEL to 101] = MediaPositionData(60, Date(), false, 0)
        JobSteps.open(app, Intent(app.top(), MediaPositionListActivity::class.java))
        // In the type filter, two steps down pick films and series. Later, one more step down
        // picks channels.
        JobSteps.keys(app, "ENTER", "DPAD_DOWN", "DPAD_DOWN", "ENTER")
        app.shows("> Фильмы и сериалы", "Весёлые каникулы", "Городские истории")
        JobSteps.keys(app, "ENTER", "DPAD_DOWN", "ENTER")
        val screen = app.shows("> Каналы")
        assertTrue(screen, !screen.contains("Весёлые каникулы") && !screen.contains("Городские истории"))
        JobSteps.keys(app, "DPAD_DOWN", "ENTER")
        // The channel entry's actions name channel 101 as a watched channel.
        app.shows("MediaPositionActionsFragment", "Первый городской", "You watched the channel")
    }

    /** After the whole history has been paged through, a filter whose first page is full still pages on. */
    @Test
    fun historyTypeFilterPagesOnAfterTheWholeHistoryWasPaged() {
        val app = signedIn()
        val store = ApiServer.store!!
        val film = store.mediaItems.first { it.id == 103 }
        // Copies of film 103 with ids 1001 to 1035, named Река 1 to Река 35, so the history spans
        // several pages.
        store.mediaItems += (1..35).map { film.copy(id = 1000 + it, name = "Река $it") }
        val positions = store.accounts.first().positions
        (1..35).forEach { positions[ContentType.MEDIA_ITEM to 1000 + it] = MediaPositionData(60, Date(), false, 0) }
        // A position for every channel, so the channel entries also count in the whole history.
        store.channels.forEach { positions[ContentType.CHANNEL to it.id] = MediaPositionData(60, Date(), false, 0) }
        JobSteps.open(app, Intent(app.top(), MediaPositionListActivity::class.java))
        // Going down the whole history loads its last, short page; then back up to the filter.
        JobSteps.keys(app, *Array(8) { "DPAD_DOWN" })
        JobSteps.keys(app, *Array(14) { "DPAD_UP" })
        JobSteps.keys(app, "ENTER", "DPAD_DOWN", "DPAD_DOWN", "ENTER")
        app.shows("> Фильмы и сериалы", "Река 35")
        // Река 35 is on the filter's first page. Река 1 and the seeded film appear only after
        // twelve steps down, which needs the filter to keep paging after the whole history was
        // already paged.
        JobSteps.keys(app, *Array(12) { "DPAD_DOWN" })
        app.shows("Река 1", "Городские истории")
    }

    @Test
    fun remindersFilterAndDelete() {
        val app = signedIn()
        // The destructuring needs at least two names; with fewer future programmes it throws
        // before the screen opens.
        val (first, second) = reminded
        JobSteps.open(app, Intent(app.top(), RemindersListActivity::class.java))
        app.shows(first, second)
        JobSteps.keys(app, "ENTER")
        app.shows("MediaFiltersFragment", "Передачи")
        // Two steps down in the filter pick Передачи.
        JobSteps.keys(app, "DPAD_DOWN", "DPAD_DOWN", "ENTER")
        app.shows("> Передачи", first, second)
        // A reminder is removed on its programme's page; the list drops it on return.
        JobSteps.keys(app, "DPAD_DOWN", "ENTER")
        app.shows("EpgDetailsActivity", "Remove reminder")
        JobSteps.keys(app, "DPAD_UP", "ENTER")
        app.shows("Reminder removed")
        app.back()
        // Back on the list, only the second reminder remains.
        val screen = app.shows(second, activity = "RemindersListActivity")
        assertTrue(screen, !screen.contains(first))
    }

    @Test
    fun multiscreenSignedInAndTutorialSignedOut() {
        val app = AppDriver.start()
        app.idle(3000)
        // Built once: the same intent opens multiscreen signed out, then again after the sign-in.
        val multiscreen = MainActivity.createIntentForTarget(app.top(), TargetScreen(TargetLink.ScreenItem(TargetScreenName.MULTISCREEN)))
        JobSteps.open(app, multiscreen)
        app.shows("MultiScreenTutorialFragment")
        JobSteps.keys(app, "DPAD_RIGHT", "ENTER")
        app.shows("AuthorizationActivity")
        val acc = ApiServer.store!!.accounts.first()
        // A position for film 102 carrying the account's first device id. It is seeded before the
        // sign-in so the app loads it with the rest.
        acc.positions[ContentType.MEDIA_ITEM to 102] = MediaPositionData(600, Date(), false, acc.devices.first().id)
        JobSteps.signIn(app)
        JobSteps.open(app, multiscreen)
        JobSteps.keys(app, "DPAD_RIGHT")
        app.shows("MultiScreenFragment", "Profile: Основной", "Leave Multiscreen", "Recently watched", "Северный ветер")
    }

    @Test
    fun searchFromTheMenuAndByQuery() {
        val app = AppDriver.start()
        app.idle(3000)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO)
        app.back()
        // up from the first header is the menu's search orb
        JobSteps.keys(app, "DPAD_UP", "ENTER")
        app.shows("SearchActivity")
        app.back()
        // Opens search with the query already set.
        JobSteps.open(app, SearchActivity.createIntent(app.top(), "город"))
        var screen = app.shows("Search results", "Городские истории")
        assertTrue(screen, !screen.contains("Nothing found"))
        JobSteps.keys(app, "DPAD_DOWN", "ENTER")
        app.shows("MediaItemDetailsActivity", "Городские истории")
        app.back()
        // A query with more matches than a page: going along the row brings the next page into the same row.
        val film = ApiServer.store!!.mediaItems.first { it.id == 103 }
        // 25 copies named Река 1 to Река 25 match the query река, more than fit in one page.
        ApiServer.store!!.mediaItems += (1..25).map { film.copy(id = 1000 + it, name = "Река $it") }
        JobSteps.open(app, SearchActivity.createIntent(app.top(), "река"))
        // Twenty-one steps right from the row's first card. Река 22 must then show, which needs
        // the next page added to the same row.
        JobSteps.keys(app, "DPAD_DOWN", *Array(21) { "DPAD_RIGHT" })
        app.shows("Search results", "Река 22")
        // A query nothing matches says so and offers the recommendations.
        JobSteps.open(app, SearchActivity.createIntent(app.top(), "zzzz"))
        screen = app.shows("Nothing found", "Recommended", "Весёлые каникулы")
        // The empty-result message must come before the recommendations in the dump.
        assertTrue(screen, screen.indexOf("Nothing found") < screen.indexOf("Recommended"))
    }

    @Test
    fun helpShowsTheDeviceAndSendsDiagnostics() {
        val app = signedIn()
        JobSteps.open(app, MainActivity.createIntentForTarget(app.top(), TargetScreen(TargetLink.ScreenItem(TargetScreenName.MY))))
        // From My screen's cards, this key path reaches the help card.
        JobSteps.keys(app, "DPAD_RIGHT", "DPAD_DOWN", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_RIGHT", "ENTER")
        // Read after the sign-in, so it is the uid the report must carry.
        val uid = CorePreferences.getCorePreferences().deviceUid.value
        app.shows("HelpFragment", "App version", "1.5.0.3", "user@example.com")
        JobSteps.keys(app, "ENTER")
        app.shows("toast: Data sent")
        // single() requires exactly one diagnostics report on the server.
        val report = ApiServer.store!!.diagnostics.single()
        // The report must carry this device's uid, a session id the server issued, the EMAIL login
        // type and the loopback client address.
        assertTrue("$report", report["device_uid"] == uid && report["login_type"] == "EMAIL" && report["client_ip"] == "127.0.0.1" &&
            report["session_id"] in ApiServer.store!!.sessions.keys)
    }
}

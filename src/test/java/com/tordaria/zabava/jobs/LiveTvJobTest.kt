/*
 * Runs the live-TV flows on a landscape television configuration against the stub server.
 * ApiServer.store is read for the expected values and edited before some steps to shape what the
 * app fetches. Which programme is on air depends on the clock, so expected names come from
 * programme() at run time. Each test starts the app and waits for the splash to open the guide. It
 * then moves focus with D-pad keys, checks the screen dump through shows(), and ends with checks
 * on the account's state in the store.
 */
package com.tordaria.zabava.jobs

import com.tordaria.zabava.start.AppDriver
import com.tordaria.zabava.ui.tvcard.TvPlayerActivity
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.rt.video.app.networkdata.data.ContentType
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.stubserver.ApiServer

/**
 * Live TV on a TV screen: the EPG grid and its actions, a programme's details, watching a channel, and the
 * timed demo of a blocked channel. The server's programmes follow the clock, so they are looked up in its store.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w960dp-h540dp-land-television-xhdpi")
class LiveTvJobTest {

    /**
     * A getter, so each read sees the current run's store. The !! throws if the server has no
     * store yet, so it is read only after AppDriver.start().
     */
    private val store get() = ApiServer.store!!
    /**
     * Every state check in these tests (reminders, favourites, positions, purchases) goes to this
     * first account.
     */
    private val account get() = store.accounts[0]

    /** The programme on air on the channel, or the one [after] it. */
    private fun programme(channelId: Int, after: Int = 0): Epg {
        // A programme is on air when its start is at or before now and its end is after now. For
        // example, at 10:30 a programme from 10:00 to 10:30 no longer counts, and the one starting
        // at 10:30 does.
        val now = System.currentTimeMillis()
        val list = store.epg.filter { it.channelId == channelId }
        // The list keeps the store's order, so after = 1 is the next programme only while the
        // store lists each channel's programmes by start time.
        return list[list.indexOfFirst { it.startTime.time <= now && now < it.endTime.time } + after]
    }

    @Test
    fun epgGridShowsChannelsProgrammesAndTheirActionsAfterSignIn() {
        val app = AppDriver.start()
        app.idle(3000)
        // Channel 101's programme on air and the two after it. They are looked up before any key,
        // so the names stay fixed for the test.
        val (onAir, next, later) = listOf(programme(101), programme(101, 1), programme(101, 2))
        // activity names the expected top screen. shows() matches it against the "== " line that
        // starts the dump.
        app.shows("All channels", "Спорт", "004", onAir.name, "Watch", "More", activity = "EpgActivity")
        // Right moves into the programme timeline, whose dump then carries the LIVE mark and the
        // next two programmes.
        JobSteps.keys(app, "DPAD_RIGHT")
        app.shows("LIVE", next.name, later.name)
        JobSteps.keys(app, "DPAD_DOWN")
        app.shows(next.description, "Remind me")
        // A guest is asked to sign in first; after it the guide opens again and the action works.
        JobSteps.keys(app, "DPAD_RIGHT", "ENTER")
        app.shows("Sign in to add reminders", activity = "AuthorizationActivity")
        JobSteps.signIn(app)
        // The sign-in returns to the guide. Right brings the focus back into the timeline before
        // the key path to the reminder action is repeated.
        JobSteps.keys(app, "DPAD_RIGHT")
        app.shows("LIVE", activity = "EpgActivity")
        JobSteps.keys(app, "DPAD_DOWN", "DPAD_RIGHT", "ENTER")
        app.shows("Reminder added", "Remove reminder")
        JobSteps.keys(app, "DPAD_RIGHT", "ENTER")
        app.shows("Remove from favourites")
        // Both lists hold only the next programme as an (EPG, id) pair, so the favourite added on
        // the same card is the reminder's programme.
        assertTrue(account.reminders.single() == (ContentType.EPG to next.id) && account.favorites.single() == account.reminders.single())
    }

    @Test
    fun epgDateHeaderTakesNoFocusSoOkPlaysTheProgramme() {
        val app = AppDriver.start()
        app.idle(3000)
        JobSteps.keys(app, "DPAD_RIGHT")
        app.shows("> LIVE", activity = "EpgActivity")
        // Up would reach the date header if it took focus; the second check shows the focus stayed
        // on LIVE.
        JobSteps.keys(app, "DPAD_UP")
        app.shows("> LIVE", activity = "EpgActivity")
        JobSteps.keys(app, "ENTER")
        app.shows("(Первый городской)", activity = "TvPlayerActivity")
    }

    @Test
    fun programmeDetailsShowTheProgrammeAndItsActions() {
        val app = AppDriver.start()
        app.idle(3000)
        val onAir = programme(101)
        JobSteps.keys(app, "DPAD_RIGHT")
        app.idle(1500)
        JobSteps.keys(app, "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_RIGHT", "ENTER")
        // The genre shown is looked up by id among the store's EPG genres. The !! makes a genre
        // without a name fail here instead of matching null.
        app.shows(onAir.name, store.epgGenres.first { it.id == onAir.genre }.name!!, "Watch", "Add to favourites", activity = "EpgDetailsActivity")
    }

    @Test
    fun channelPlaysLiveAndFromTheStartSwitchesChannelsAndKeepsItsPosition() {
        val app = AppDriver.start()
        app.idle(3000)
        // Signed in on a 16+ profile, an 18+ programme asks for the PIN first; a wrong one leaves.
        store.run { epg.replaceAll { if (it.channelId == 101) it.copy(ageLevel = ageLevels.last()) else it } }
        // A channel whose id is 2 is listed as any other channel.
        store.channels += store.channels[1].copy(id = 2, number = 9, name = "Канал 2")
        // Set in the store before signing in, so the session the app opens is on profile 2.
        account.currentProfileId = 2
        JobSteps.keys(app, "DPAD_RIGHT")
        app.idle(1500)
        JobSteps.keys(app, "DPAD_RIGHT", "DPAD_RIGHT", "ENTER")
        app.idle(1000)
        JobSteps.signIn(app)
        JobSteps.keys(app, "ENTER")
        app.shows("Enter PIN", activity = "TvPlayerActivity")
        // The first ENTER leaves the field and the second confirms it. After a wrong PIN the
        // prompt stays.
        app.type("0000")
        JobSteps.keys(app, "ENTER", "ENTER")
        app.shows("Enter PIN", activity = "TvPlayerActivity")
        // Back from the PIN prompt leaves the player and returns to the guide, which lists channel
        // 001.
        app.back()
        app.shows("001", activity = "EpgActivity")
        JobSteps.keys(app, "ENTER")
        app.shows("Enter PIN", activity = "TvPlayerActivity")
        // 1111 is the account's PIN, so playback starts.
        app.type("1111")
        JobSteps.keys(app, "ENTER", "ENTER")
        app.shows("(Первый городской)", activity = "TvPlayerActivity")
        // From the start, back to live, another channel from the list, then one by its number.
        JobSteps.keys(app, "DPAD_DOWN", "DPAD_LEFT", "ENTER")
        // 00:00:0 matches a playback clock under ten seconds, as after a start from the beginning.
        // Once playback is back to live, the next assertion requires it to be gone.
        app.shows("00:00:0")
        JobSteps.keys(app, "DPAD_LEFT", "ENTER")
        app.idle(1000)
        assertTrue(app.screen(), !app.screen().contains("00:00:0"))
        // This control opens the channel list, which must include the channel added above as Канал
        // 2.
        JobSteps.keys(app, "DPAD_RIGHT", "DPAD_RIGHT", "DPAD_RIGHT", "ENTER")
        app.shows("Новости 24", "Мультики", "Канал 2")
        JobSteps.keys(app, "DPAD_DOWN", "ENTER")
        app.shows("(Новости 24)")
        // Key 3 picks a channel by its number. The five-second idle gives the number entry time to
        // take effect before the check.
        JobSteps.keys(app, "3")
        app.idle(5000)
        app.shows("(Мультики)")
        // Both channels played here, 101 and 102, must have a saved position under their (CHANNEL,
        // id) keys.
        assertTrue(account.positions.keys.containsAll(listOf(ContentType.CHANNEL to 101, ContentType.CHANNEL to 102)))
    }

    @Test
    fun blockedChannelPlaysItsDemoThenOffersToBuyAndThePurchaseEndsUnpaid() {
        val app = AppDriver.start()
        // Set after start but before the idle, so the demo plays for three seconds and the later
        // idle(4000) outlasts it.
        store.previewSeconds = 3
        app.idle(3000)
        JobSteps.keys(app, "DPAD_DOWN", "DPAD_DOWN", "DPAD_DOWN", "ENTER")
        app.shows("Спорт Плюс is available in the package Кино и каналы", "149₽ per month", activity = "TvPlayerActivity")
        app.idle(4000)
        // When the demo ends, the buy offer takes its place.
        app.shows("BuyChannelFragment", "Switch channel")
        JobSteps.keys(app, "ENTER")
        app.shows("Sign in to buy the channel package", activity = "AuthorizationActivity")
        JobSteps.signIn(app)
        // The store builds channel 104 for this account, and the player is then reopened directly
        // with it, marked as blocked.
        val channel = store.run { channel(account, channels.first { it.id == 104 }) }
        JobSteps.open(app, TvPlayerActivity.createIntent(channel, app.top(), isBlocked = true))
        app.idle(5000)
        app.shows("BuyChannelFragment")
        JobSteps.keys(app, "ENTER")
        app.shows("This billing feature is not supported")
        // The purchase ends with the billing message, so no purchase is recorded and the store
        // still builds the channel as blocked.
        assertTrue(account.purchases.isEmpty() && store.run { channel(account, channels.first { it.id == 104 }) }.isBlocked)
    }
}

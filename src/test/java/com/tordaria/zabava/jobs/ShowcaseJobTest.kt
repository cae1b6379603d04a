/*
 * Opens media views and checks that their banners and shelves show and that each card opens the
 * activity it targets. opens waits, checks the resumed activity and a text, then goes back. After
 * each call the focus is back on the media view, so the next key path starts from the card last
 * pressed. The test also hosts media view 2 inside the main menu and opens an id the server does
 * not know.
 */
package com.tordaria.zabava.jobs

import com.tordaria.zabava.start.AppDriver
import com.tordaria.zabava.ui.MainActivity
import com.tordaria.zabava.ui.mediaview.MediaViewActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.rt.video.app.networkdata.data.mediaview.DeepLinkScreenName
import ru.rt.video.app.networkdata.data.mediaview.TargetLink
import ru.rt.video.app.networkdata.data.mediaview.TargetMediaView

/** A media view shows its banners and shelves, as an activity and in the menu; a card opens its target. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ShowcaseJobTest {

    /**
     * screen() starts with "== " and the resumed activity's simple name, so startsWith pins the
     * top activity; the 1.5 s idle lets it open and load first.
     */
    private fun AppDriver.opens(activity: String, text: String) {
        idle(1500)
        val screen = screen()
        assertTrue(screen, screen.startsWith("== $activity") && screen.contains(text))
        back()
    }

    @Test
    fun showcaseShowsBannersAndShelvesAndCardsOpenTheirTargets() {
        val app = AppDriver.start()
        app.idle(3000)
        // Media view 1 holds the banner «Промо» and the card «Северный ветер».
        JobSteps.open(app, MediaViewActivity.createIntent(1, app.top()))
        assertTrue(app.screen(), app.screen().contains("Промо") && app.screen().contains("Северный ветер"))
        // ENTER on the card focused when the view opens shows its media item.
        JobSteps.keys(app, "ENTER")
        app.opens("MediaItemDetailsActivity", "Северный ветер")
        JobSteps.keys(app, "DPAD_RIGHT", "ENTER")
        app.opens("EpgActivity", "All channels")
        // Two downs move from the first rows to the shelf with «Фильмы».
        JobSteps.keys(app, "DPAD_DOWN", "DPAD_DOWN")
        assertTrue(app.screen(), app.screen().contains("Фильмы") && app.screen().contains("Весёлые каникулы"))
        JobSteps.keys(app, "DPAD_DOWN", "DPAD_RIGHT", "DPAD_RIGHT", "ENTER")
        app.opens("MediaItemListActivity", "Все сериалы")
        JobSteps.keys(app, "DPAD_DOWN", "ENTER")
        app.opens("ServiceDetailsActivity", "Кино и каналы")
        JobSteps.keys(app, "DPAD_RIGHT", "DPAD_RIGHT", "ENTER")
        app.opens("ServiceListActivity", "Подписки")

        // In the menu, the films row hosts media view 2.
        JobSteps.open(app, MainActivity.createIntentForTarget(app.top(), TargetMediaView(TargetLink.MediaView(2, DeepLinkScreenName.FILMS))))
        // screen() names the visible fragments in its header, so the fragment's name shows the
        // media view is hosted in the menu.
        assertTrue(app.screen(), app.screen().contains("MediaViewFragment") && app.screen().contains("Весёлые каникулы"))

        // An id the server doesn't know: the screen stays empty and open.
        JobSteps.open(app, MediaViewActivity.createIntent(99, app.top()))
        // The activity stays on top instead of finishing, and no banner is shown.
        assertTrue(app.screen(), app.screen().startsWith("== MediaViewActivity"))
        assertFalse(app.screen(), app.screen().contains("Промо"))
    }
}

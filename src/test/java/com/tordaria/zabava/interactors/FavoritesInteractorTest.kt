/*
 * Drives FavoritesInteractor through InteractorsRig. The favorite-state stream is subscribed at
 * construction, so every emission during a test is recorded. Each test sets the server's answer
 * for one call, runs the interactor to completion, and checks both the returned value and the
 * state stream. The rig's server is shut down after every test.
 */
package com.tordaria.zabava.interactors

import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.rt.video.app.exception.ApiException
import ru.rt.video.app.networkdata.data.ContentData
import ru.rt.video.app.networkdata.data.ContentType
import ru.rt.video.app.networkdata.data.FavoriteItemState

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the interactors alone: the app is not started
class FavoritesInteractorTest {
    private val rig = InteractorsRig()
    /**
     * The stream is subscribed before any call, so the assertions see every state emitted, or
     * confirm that none was.
     */
    private val states = rig.favorites.observeFavoriteState().test()

    @After
    fun stop() = rig.shutdown()

    @Test
    fun addedFavouriteIsAnnounced() {
        rig.answer("POST /api/v1/favorites", """{"content_type":"channel","content_id":5}""")

        // The returned ContentData is read from the server's JSON answer.
        assertEquals(ContentData(ContentType.CHANNEL, 5), rig.favorites.addToFavorites(ContentType.CHANNEL, 5).blockingGet())

        // The request body carries the content type under its lower-case JSON name.
        assertTrue(rig.body("POST /api/v1/favorites").contains("\"content_type\":\"channel\""))
        states.assertValues(FavoriteItemState(ContentType.CHANNEL, 5, true))
    }

    @Test
    fun favouriteAddedTwiceIsNoErrorAndNoNewState() {
        // A 400 with error_code 2000016 still yields the ContentData for the requested item, and
        // no state is emitted for it.
        rig.answer("POST /api/v1/favorites", """{"error_code":2000016,"description":"already there"}""", 400)

        assertEquals(ContentData(ContentType.MEDIA_ITEM, 7), rig.favorites.addToFavorites(ContentType.MEDIA_ITEM, 7).blockingGet())

        states.assertNoValues()
    }

    @Test
    fun otherServerErrorsReachTheCaller() {
        rig.answer("POST /api/v1/favorites", """{"error_code":1,"description":"no"}""", 400)

        // Any other error code reaches the caller as ApiException and also emits no state.
        rig.favorites.addToFavorites(ContentType.MEDIA_ITEM, 7).test().assertError(ApiException::class.java)

        states.assertNoValues()
    }

    @Test
    fun removedFavouriteIsAnnounced() {
        rig.answer("DELETE /api/v1/favorites/media_item/7", """{"success":true}""")

        rig.favorites.removeFromFavorites(ContentType.MEDIA_ITEM, 7).blockingGet()

        // Removal announces the same item with the flag false.
        states.assertValues(FavoriteItemState(ContentType.MEDIA_ITEM, 7, false))
    }
}

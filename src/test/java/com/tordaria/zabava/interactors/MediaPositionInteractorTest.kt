/*
 * Exercises MediaPositionInteractor through InteractorsRig. The tests cover saving a position,
 * reading a channel's position as the programme on air at that timepoint, listing positions by
 * item ids, and deleting or clearing positions. Besides the results, they check the exact requests
 * sent and what the update, delete and clear subjects emit. Each subject is subscribed before the
 * calls it observes.
 */
package com.tordaria.zabava.interactors

import android.app.Application
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.rt.video.app.networkdata.data.ContentType
import ru.rt.video.app.networkdata.data.MediaPositionRequest

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // the interactors alone: the app is not started
class MediaPositionInteractorTest {
    private val rig = InteractorsRig()
    private val positions = rig.mediaPositions

    @After
    fun stop() = rig.shutdown()

    @Test
    fun savedPositionIsReadBackAndAnnounced() {
        val updates = positions.updateSubject.test()
        // The POST and the GET for the same item are both answered. The test expects the returned
        // data to match the GET answer.
        rig.answer("POST /api/v1/media_positions", """{"content_type":"media_item","content_id":3}""")
        rig.answer("GET /api/v1/media_positions/media_item/3", """{"timepoint":120,"is_viewed":false,"device_id":1}""")
        val request = MediaPositionRequest(3, ContentType.MEDIA_ITEM, 120)

        val data = positions.createMediaPosition(request).blockingGet()

        assertEquals(120, data.timepoint)
        // A single update carries the request as given and the data read back.
        assertEquals(request, updates.values().single().request)
        assertEquals(data, updates.values().single().data)
    }

    @Test
    fun channelPositionIsTheProgrammeOnAirAtIt() {
        rig.answer("GET /api/v1/media_positions/channel/5", """{"timepoint":1000,"is_viewed":false,"device_id":1}""")
        // The programme runs from 900 to 1900, so it covers the channel timepoint 1000.
        rig.answer("GET /api/v1/epg", """{"items":[{"channel_id":5,"channel_programs":[{"id":9,"channel_id":5,"name":"News","start_time":900,"end_time":1900}]}]}""")

        val position = positions.loadChannelMediaPosition(5).blockingGet()

        // The first call is the channel position GET. The second asks the EPG at exactly that
        // timepoint: from and to are both 1000, with limit 1.
        assertEquals("GET /api/v1/epg?channel_ids=5&epg_from_datetime=1000&epg_to_datetime=1000&epg_limit=1", rig.calls()[1])
        // The channel position comes back as an EPG position for programme 9 and keeps timepoint
        // 1000.
        assertEquals(ContentType.EPG, position.contentType)
        assertEquals(9, position.epg!!.id)
        assertEquals(1000, position.data.timepoint)
    }

    @Test
    fun channelPositionWithoutProgrammeIsAnError() {
        rig.answer("GET /api/v1/media_positions/channel/5", """{"timepoint":1000,"is_viewed":false,"device_id":1}""")
        rig.answer("GET /api/v1/epg", """{"items":[]}""")

        // An empty EPG answer ends in NoSuchElementException instead of a position without a
        // programme.
        positions.loadChannelMediaPosition(5).test().assertError(NoSuchElementException::class.java)
    }

    @Test
    fun itemIdsGoAsOneCommaSeparatedValue() {
        rig.answer("GET /api/v1/media_positions", """{"items":[{"content_type":"media_item","data":{"timepoint":5,"is_viewed":true,"device_id":1}}],"total_items":1}""")

        // listOf("12", "34") is joined to 12,34, and the comma is sent encoded as %2C. offset=0 is
        // sent even though the call gives none.
        val response = positions.getMediaPositions(itemIds = listOf("12", "34")).blockingGet()

        assertEquals("GET /api/v1/media_positions?offset=0&item_ids=12%2C34", rig.calls().single())
        assertEquals(1, response.totalItems)
        assertEquals(true, response.items.single().data.isViewed)
    }

    @Test
    fun deletedAndClearedPositionsAreAnnounced() {
        val deleted = positions.deleteSubject.test()
        val cleared = positions.clearSubject.test()
        // The position is taken from a list answer, so it carries epg id 9. The delete builds its
        // path from that: DELETE /api/v1/media_positions/epg/9.
        rig.answer("GET /api/v1/media_positions", """{"items":[{"content_type":"epg","epg":{"id":9,"start_time":900,"end_time":1900},"data":{"timepoint":5,"is_viewed":true,"device_id":1}}],"total_items":1}""")
        rig.answer("DELETE /api/v1/media_positions/epg/9", """{"success":true}""")
        rig.answer("DELETE /api/v1/media_positions", """{"success":true}""")
        val position = positions.getMediaPositions().blockingGet().items.single()

        positions.deleteMediaPosition(position).blockingGet()
        positions.clearMediaPositions().blockingGet()

        // The delete subject emits the very position passed in. Clearing emits exactly once.
        deleted.assertValues(position)
        cleared.assertValueCount(1)
    }
}

/*
 * Applies a saved playback position to the matching episode card in the row with id 100, so the
 * list redraws it with the new timepoint and viewed flag. It is called once per row, and rows of
 * other types or ids are ignored.
 */
package com.tordaria.zabava.ui.mediaitem.details.view

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRow

import com.tordaria.zabava.utils.forEachItemIndexed

import ru.rt.video.app.networkdata.data.Episode
import ru.rt.video.app.networkdata.data.MediaPositionData
import ru.rt.video.app.networkdata.data.MediaPositionRequest

class MediaPositionChangedUpdater(private val request: MediaPositionRequest,
                                  private val mediaPositionData: MediaPositionData) : (Any) -> Unit {
    override fun invoke(row: Any) {
        if (row is ListRow) {
            if (row.id == 100L) {
                row.adapter.forEachItemIndexed { item, index ->
                    if (item is Episode && item.id == request.contentId) {
                        // An existing position object is updated in place. Without one, a new
                        // object is built from the timepoint and viewed flag, with null and 0 for
                        // its other two fields.
                        item.mediaPosition?.run {
                            timepoint = mediaPositionData.timepoint
                            isViewed = mediaPositionData.isViewed
                        } ?: run {
                            item.mediaPosition = MediaPositionData(mediaPositionData.timepoint,
                                    null, mediaPositionData.isViewed, 0)
                        }
                        (row.adapter as ArrayObjectAdapter).notifyArrayItemRangeChanged(index, 1)
                    }
                }
            }
        }
    }
}

/*
 * Contract for a screen listing watch-history positions: full, filtered and single lists, in-place
 * updates, messages and progress.
 */
package com.tordaria.zabava.ui.mediapositions.view

import com.tordaria.zabava.ui.mediaitem.list.FilterItem
import ru.rt.video.app.networkdata.data.MediaPosition
import ru.rt.video.app.networkdata.data.UpdatedMediaPositionData

interface MediaPositionListView {

    fun showMediaPositions(mediapositions: List<MediaPosition>)

    fun showMediaPosition(mediaPosition: MediaPosition)

    fun updateMediaPosition(updatePositionData: UpdatedMediaPositionData)

    fun showMessage(message: String)

    fun hideProgress()

    fun showFilteredMediaPositions(filterValues: List<FilterItem>, mediaPositions: List<MediaPosition>)

    /**
     * By default, finishing a load only hides progress; implementers may override this.
     */
    fun onLoadingFinished() {
        hideProgress()
    }
}

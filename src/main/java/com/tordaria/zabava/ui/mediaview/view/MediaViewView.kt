/*
 * Declares the screen's view contract: progress and navigation from the parent interfaces, plus
 * showing a loaded MediaView.
 */
package com.tordaria.zabava.ui.mediaview.view

import com.tordaria.zabava.ui.common.moxy.leanback.MvpProgressView
import com.tordaria.zabava.ui.common.moxy.leanback.NavigableView
import ru.rt.video.app.networkdata.data.mediaview.MediaView

interface MediaViewView : MvpProgressView, NavigableView {
    fun showLoadedData(mediaView: MediaView)
}

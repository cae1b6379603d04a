/*
 * Last step of the sync pipeline: hands each request that got through to the presenter, which
 * posts it.
 */
package com.tordaria.zabava.ui.tvcard.presenter

import io.reactivex.functions.Consumer
import ru.rt.video.app.networkdata.data.MediaPositionRequest

class SetupSyncConsumer(private val presenter: TvChannelPresenter) : Consumer<MediaPositionRequest> {
    override fun accept(request: MediaPositionRequest) {
        presenter.sendMediaPositionRequest(request) }
}

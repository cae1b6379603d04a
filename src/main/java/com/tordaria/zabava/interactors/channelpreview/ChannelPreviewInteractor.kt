/*
 * Thin wrapper over the remote API for channel previews: it loads a channel's preview duration and
 * reports preview viewing data, returning each call's Single unchanged.
 */
package com.tordaria.zabava.interactors.channelpreview

import io.reactivex.Single
import ru.rt.video.app.api.IRemoteApi
import ru.rt.video.app.networkdata.data.ChannelPreviewDuration
import ru.rt.video.app.networkdata.data.ChannelPreviewViewedData
import ru.rt.video.app.networkdata.data.ChannelPreviewViewedResponse

class ChannelPreviewInteractor(private val api: IRemoteApi) {
    /**
     * The channel id is passed straight through, with no caching or scheduling added here.
     */
    fun loadChannelPreview(channelId: Int): Single<ChannelPreviewDuration> = api.loadChannelPreview(channelId)

    fun sendChannelPreviewData(channelPreviewViewedData: ChannelPreviewViewedData): Single<ChannelPreviewViewedResponse> =
        api.sendChannelPreviewData(channelPreviewViewedData)
}

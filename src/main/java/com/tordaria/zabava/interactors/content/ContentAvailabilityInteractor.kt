/*
 * Asks the remote API whether a channel or a media item may be played and turns the answer into an
 * AvailabilityInfo. While the response carries a purchase check timeout, the same request is
 * repeated after that many seconds. Once no timeout comes back, the purchased flag picks Available
 * or PurchaseError.
 */
package com.tordaria.zabava.interactors.content

import io.reactivex.Observable
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import io.reactivex.schedulers.Schedulers
import ru.rt.video.app.api.IRemoteApi

/**
 * Проверяет доступность канала или медиа-элемента
 */
class ContentAvailabilityInteractor (private val remoteApi: IRemoteApi) : IContentAvailabilityInteractor {
    companion object {
    }

    override fun checkChannelAvailability(channelId: Int): Single<AvailabilityInfo> = loadAvailability(isMediaItem = false, id = channelId, extraId = null)

    override fun checkMediaItemAvailability(mediaItemId: Int, extraId: Int): Single<AvailabilityInfo> = loadAvailability(isMediaItem = true, id = mediaItemId, extraId = extraId)

    private fun loadAvailability(isMediaItem: Boolean, id: Int, extraId: Int?): Single<AvailabilityInfo> =
        remoteApi.contentAvailability(if (isMediaItem) "media_item" else "channel", id, extraId)
            .flatMap { availability ->
                when (val timeout = availability.purchaseCheckTimeout?.toLong()) {
                    null -> Single.just(if (availability.isPurchased) AvailabilityInfo.Available() else AvailabilityInfo.PurchaseError())
                    else -> loadAvailability(isMediaItem, id, extraId)
                            .delaySubscription(Observable.timer(timeout, TimeUnit.SECONDS, Schedulers.computation()))
                }
            }
}

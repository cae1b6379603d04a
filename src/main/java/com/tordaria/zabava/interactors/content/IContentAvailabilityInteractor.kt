/*
 * Contract for checking whether a channel or a media item is available, each check emitting one
 * AvailabilityInfo.
 */
package com.tordaria.zabava.interactors.content

import io.reactivex.Single

/**
 * Проверяет доступность канала или медиа-элемента
 */
interface IContentAvailabilityInteractor {
    fun checkChannelAvailability(channelId: Int): Single<AvailabilityInfo>
    fun checkMediaItemAvailability(mediaItemId: Int, extraId: Int): Single<AvailabilityInfo>
}

/*
 * Builds placeholder PurchaseOptions through PurchaseOption.generateFakePurchaseOption, either
 * from a Target or from an Item. The Target path chooses the id field by link type and returns
 * null for link types it does not handle. The Item path switches on the content type and takes the
 * id from the matching nested object, using 0 when that object is null.
 */
package com.tordaria.zabava.utils

import ru.rt.video.app.networkdata.data.ContentType
import ru.rt.video.app.networkdata.data.PurchaseOption
import ru.rt.video.app.networkdata.data.mediaview.Target
import ru.rt.video.app.networkdata.data.mediaview.TargetLink
import ru.rt.video.app.networkdata.data.push.Item

object FakePurchaseOptionsGenerator {
    fun createFakePurchaseOption(target: Target<out TargetLink>): PurchaseOption? {

        return when (target.item) {
            is TargetLink.MediaItem -> {
                val mediaItemId = (target.item as TargetLink.MediaItem).id
                // Media items pass their id as id, while service items below go into serviceId.
                PurchaseOption.generateFakePurchaseOption(id = mediaItemId, contentType = ContentType.MEDIA_ITEM)
            }

            is TargetLink.ServiceItem -> {
                val serviceItemId = (target.item as TargetLink.ServiceItem).id
                PurchaseOption.generateFakePurchaseOption(serviceId = serviceItemId, contentType = ContentType.SERVICE)
            }

            is TargetLink.TvPlayerItem -> {
                // A TV player target fills id with its channel id and uses the CHANNEL type.
                val channelId = (target.item as TargetLink.TvPlayerItem).channelId
                PurchaseOption.generateFakePurchaseOption(id = channelId, contentType = ContentType.CHANNEL)
            }
            else -> { // Other targets are not supported
                // Callers must handle null for any other link type.
                null
            }
        }
    }

    fun createFakePurchaseOptionForItem(item: Item) : PurchaseOption {
        // The when has no else branch, so it compiles only while ContentType has exactly these
        // four cases; a new case needs a branch here.
        return when (item.type) {
            ContentType.MEDIA_ITEM -> {
                // subscriptionTypes takes the media item's type; a null mediaItem gives id 0 and
                // null types.
                PurchaseOption.generateFakePurchaseOption(
                    id = item.mediaItem?.id ?: 0,
                    contentType = item.type,
                    subscriptionTypes = item.mediaItem?.type
                )
            }
            ContentType.CHANNEL -> {
                PurchaseOption.generateFakePurchaseOption(
                    id = item.channel?.id ?: 0,
                    contentType = item.type
                )
            }
            ContentType.EPG -> {
                PurchaseOption.generateFakePurchaseOption(
                    id = item.epg?.id ?: 0,
                    contentType = item.type
                )
            }
            // Like the ServiceItem target path, this branch fills serviceId and leaves id at the
            // generator's default.
            ContentType.SERVICE -> {
                PurchaseOption.generateFakePurchaseOption(
                    contentType = item.type,
                    serviceId = item.service?.id ?: 0
                )
            }
        }
    }
}

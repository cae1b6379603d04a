/*
 * A media block entry holding a service, which it returns as its item.
 */
package ru.rt.video.app.networkdata.data.mediaview

import ru.rt.video.app.networkdata.data.Service

data class MediaBlockServiceItem(val service: Service) : MediaBlockBaseItem<Service>() {
    override val item get() = service
}

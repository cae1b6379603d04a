/*
 * A media block entry holding a channel, which it returns as its item.
 */
package ru.rt.video.app.networkdata.data.mediaview

import ru.rt.video.app.networkdata.data.Channel

data class MediaBlockChannelItem(val channel: Channel) : MediaBlockBaseItem<Channel>() {
    override val item get() = channel
}

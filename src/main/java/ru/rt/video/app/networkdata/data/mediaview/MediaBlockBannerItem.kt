/*
 * A media block entry holding a banner, which it returns as its item.
 */
package ru.rt.video.app.networkdata.data.mediaview

data class MediaBlockBannerItem(val banner: Banner) : MediaBlockBaseItem<Banner>() {
    override val item get() = banner
}

/*
 * A target that leads to the TV player, with its link as the item.
 */
package ru.rt.video.app.networkdata.data.mediaview

data class TargetTvPlayer(val link: TargetLink.TvPlayerItem) : Target<TargetLink.TvPlayerItem>() {
    override val item get() = link
}

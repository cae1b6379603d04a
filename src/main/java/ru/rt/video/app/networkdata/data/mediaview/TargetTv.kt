/*
 * A target that leads to the TV section, with its link as the item.
 */
package ru.rt.video.app.networkdata.data.mediaview

data class TargetTv(val link: TargetLink.TvItem) : Target<TargetLink.TvItem>() {
    override val item get() = link
}

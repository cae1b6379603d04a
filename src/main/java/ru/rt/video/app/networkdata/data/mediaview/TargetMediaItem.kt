/*
 * A target that leads to one media item, with its link as the item.
 */
package ru.rt.video.app.networkdata.data.mediaview

data class TargetMediaItem(val link: TargetLink.MediaItem) : Target<TargetLink.MediaItem>() {
    override val item get() = link
}

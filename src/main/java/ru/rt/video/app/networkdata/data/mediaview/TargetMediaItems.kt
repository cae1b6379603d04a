/*
 * A target that leads to a list of media items, with its link as the item.
 */
package ru.rt.video.app.networkdata.data.mediaview

data class TargetMediaItems(val link: TargetLink.MediaItems) : Target<TargetLink.MediaItems>() {
    override val item get() = link
}

/*
 * A target that leads to a collection, with its link as the item.
 */
package ru.rt.video.app.networkdata.data.mediaview

data class TargetCollection(val link: TargetLink.CollectionItem) : Target<TargetLink.CollectionItem>() {
    override val item get() = link
}

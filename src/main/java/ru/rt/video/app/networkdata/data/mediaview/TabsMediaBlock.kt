package ru.rt.video.app.networkdata.data.mediaview

/**
 * A block whose items are split into tabs.
 */
class TabsMediaBlock(
    type: MediaBlockType,
    val name: String,
    val tabs: List<Tab>
) : MediaBlock(type)

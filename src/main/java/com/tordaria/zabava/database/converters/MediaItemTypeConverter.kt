package com.tordaria.zabava.database.converters

import ru.rt.video.app.networkdata.data.MediaItemType

/**
 * The result is the enum constant's name, so renaming a constant changes the produced string.
 */
object MediaItemTypeConverter {
    @JvmStatic
    fun toTypeName(mediaItemType: MediaItemType): String {
        return mediaItemType.name
    }
}

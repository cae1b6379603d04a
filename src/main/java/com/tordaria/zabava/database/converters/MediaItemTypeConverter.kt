/*
 * Room type converters that store a MediaItemType by its constant name; valueOf throws
 * IllegalArgumentException for an unknown name.
 */
package com.tordaria.zabava.database.converters

import androidx.room.TypeConverter
import com.tordaria.zabava.api.data.MediaItemType

object MediaItemTypeConverter {
    @JvmStatic
    @TypeConverter
    fun toTypeName(mediaItemType: MediaItemType): String {
        return mediaItemType.name
    }

    @JvmStatic
    @TypeConverter
    fun toMediaItemType(name: String): MediaItemType = MediaItemType.valueOf(name)
}

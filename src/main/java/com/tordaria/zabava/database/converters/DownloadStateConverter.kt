/*
 * Room type converters that store a DownloadState as its class simple name, with Loading also
 * carrying its percent after an underscore, and rebuild the state from that string.
 */
package com.tordaria.zabava.database.converters

import androidx.room.TypeConverter
import com.tordaria.zabava.database.entity.AddedToQueue
import com.tordaria.zabava.database.entity.AvailableToBeDownloaded
import com.tordaria.zabava.database.entity.Deleted
import com.tordaria.zabava.database.entity.Deleting
import com.tordaria.zabava.database.entity.DownloadState
import com.tordaria.zabava.database.entity.Error
import com.tordaria.zabava.database.entity.Loaded
import com.tordaria.zabava.database.entity.Loading

object DownloadStateConverter {
    @JvmStatic
    @TypeConverter
    fun toStateName(state: DownloadState): String {
        // Loading(42) is stored as "Loading_42"; every other state is stored as its bare name, so
        // renaming a state class makes rows already stored under the old name unreadable.
        return if (state is Loading) {
            state.javaClass.simpleName + "_" + state.percent
        } else {
            state.javaClass.simpleName
        }
    }

    @JvmStatic
    @TypeConverter
    fun toState(name: String): DownloadState = when (name) {
        AddedToQueue::class.java.simpleName -> AddedToQueue()
        AvailableToBeDownloaded::class.java.simpleName -> AvailableToBeDownloaded()
        Deleted::class.java.simpleName -> Deleted()
        Deleting::class.java.simpleName -> Deleting()
        Error::class.java.simpleName -> Error()
        Loaded::class.java.simpleName -> Loaded()
        else -> Loading(name.substringAfter("_").toInt())
    }
}

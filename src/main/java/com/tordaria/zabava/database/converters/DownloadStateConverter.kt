package com.tordaria.zabava.database.converters

import com.tordaria.zabava.database.entity.DownloadState
import com.tordaria.zabava.database.entity.Loading

object DownloadStateConverter {
    @JvmStatic
    fun toStateName(state: DownloadState): String {
        // Loading also carries its progress, so its name ends with the percent (Loading(42) gives
        // "Loading_42"); every other state is just its class name, e.g. "Loaded".
        return if (state is Loading) {
            state.javaClass.simpleName + "_" + state.percent
        } else {
            state.javaClass.simpleName
        }
    }
}

/*
 * Listener that receives a Season through onSeasonChanged when a season change is reported.
 */
package com.tordaria.zabava.ui.common

import ru.rt.video.app.networkdata.data.Season

interface ISeasonChangedListener {
    fun onSeasonChanged(season: Season)
}

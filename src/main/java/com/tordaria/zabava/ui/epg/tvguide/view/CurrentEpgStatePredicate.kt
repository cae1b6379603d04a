/*
 * Matches any EpgData whose programme is flagged current; other values yield false.
 */
package com.tordaria.zabava.ui.epg.tvguide.view

import ru.rt.video.app.networkdata.data.EpgData

internal object CurrentEpgStatePredicate : Function1<Any?, Boolean> {
    override fun invoke(o: Any?): Boolean = o is EpgData && o.epg.isCurrentEpg
}

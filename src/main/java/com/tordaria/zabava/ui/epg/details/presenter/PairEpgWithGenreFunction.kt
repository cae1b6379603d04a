/*
 * Builds the zip combiner for loadInfo, which pairs the full programme with its optional genre. It
 * reads no presenter state.
 */
package com.tordaria.zabava.ui.epg.details.presenter

import io.reactivex.functions.BiFunction
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.EpgGenre
import ru.rt.video.app.utils.Optional

internal fun PairEpgWithGenreFunction(): BiFunction<Epg, Optional<EpgGenre>, Pair<Epg, Optional<EpgGenre>>> {
    return BiFunction { fullEpg, genres ->
            Pair(fullEpg, genres)
        }
}
